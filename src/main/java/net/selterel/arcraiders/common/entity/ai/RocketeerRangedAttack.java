/*
 * A rocket volley for RocketeerEntity. start plays a shoot sound, and each doDelayedAction fires
 * one ArcRocketProjectile and sets f_26373_ for attackIntervalSupplier ticks. bulletsShot counts
 * the rockets. After five, the next run fires nothing, resets the count, and sets f_26373_ for
 * m_188503_(120) + 80 ticks.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.ArcRocketProjectile;
import net.selterel.arcraiders.common.entity.RocketeerEntity;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.util.BrainUtils;

public class RocketeerRangedAttack extends AbstractArcRangedAttack<RocketeerEntity> {

	private int bulletsShot = 0;

	public RocketeerRangedAttack(int delayTicks) {
        super(delayTicks);
    }

	@Override
	protected void start(RocketeerEntity entity) {
		entity.m_5496_(ArcSoundInit.ROCKETEER_SHOOT.get(), 8.0F, entity.m_6100_());
	}

	@Override
	protected void doDelayedAction(final RocketeerEntity entity) {
		if (bulletsShot > 4) {
			bulletsShot = 0;
			BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, (entity.m_217043_().m_188503_(120) + 80));
			return;
		}

		// Aims ahead of the target by four times its m_20184_. Unlike the other attacks, this
		// method checks neither null nor sight.
		entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_()
				.m_82549_(target.m_20184_().m_82542_(4, 4, 4)));

		ArcRocketProjectile missile = new ArcRocketProjectile(entity, entity.m_9236_(), 3.0F);
		missile.m_146884_(entity.m_20182_().m_82492_(0.0D, -0.5D, 0.0D));
		// The last argument is 1 while no rotor is destroyed, and 2 after that.
		missile.m_37251_(entity, entity.m_146909_(), entity.f_20885_, 0, 3,
				entity.destroyedRotorCount() < 1 ? 1 : 2);
		entity.m_9236_().m_7967_(missile);
		entity.m_5496_(ArcSoundInit.ROCKETEER_MISSILE.get(), 8.0F, entity.m_6100_());

		bulletsShot++;

		BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
	}
}
