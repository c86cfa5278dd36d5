/*
 * A single-shot taser attack for HornetEntity. m_6114_ gates on sight of the brain's target and on
 * m_20280_ within attackRadius. start plays a charge-up sound, and doDelayedAction fires one
 * ArcTaserProjectile, then sets f_26373_ for attackIntervalSupplier ticks.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.ArcTaserProjectile;
import net.selterel.arcraiders.common.entity.HornetEntity;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.util.BrainUtils;

public class HornetRangedAttack extends AbstractArcRangedAttack<HornetEntity> {
	
	/**
	 * Goes up in m_6114_ on each check without sight and down by one on each doDelayedAction. At 4
	 * it clears f_26372_ and resets. Because of the decrease, short gaps in sight between shots
	 * usually don't drop the target.
	 */
	private int failedAttempts = 0;

	public HornetRangedAttack(int delayTicks) {
        super(delayTicks);
    }

	@Override
	protected boolean m_6114_(ServerLevel level, HornetEntity entity) {
		target = BrainUtils.getTargetOfEntity(entity);

		if (!BrainUtils.canSee(entity, target)) {
			failedAttempts++;
		}

		if (failedAttempts >= 4) {
			BrainUtils.clearMemory(entity.m_6274_(), MemoryModuleType.f_26372_);
			failedAttempts = 0;
		}

		return BrainUtils.canSee(entity, target) && entity.m_20280_(target) <= this.attackRadius;
	}

	@Override
	protected void start(HornetEntity entity) {
		entity.m_5496_(ArcSoundInit.WASP_CHARGEUP.get(), 4.0F, entity.m_6100_());
	}

	@Override
	protected void doDelayedAction(final HornetEntity entity) {
		if (this.failedAttempts > 0) {
			this.failedAttempts-- ;
		}

		// Without a visible target in range, no shot is fired and f_26373_ is set for 40 ticks.
		if (target == null || !BrainUtils.canSee(entity, target) || entity.m_20280_(target) > this.attackRadius) {
			BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, 40);
			return;
		}
		// Both anchors aim at the target's position plus one step of its m_20184_.
		entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_().m_82549_(target.m_20184_()));
		entity.m_7618_(EntityAnchorArgument.Anchor.FEET, target.m_20182_().m_82549_(target.m_20184_()));

		ArcTaserProjectile bullet = new ArcTaserProjectile(entity, entity.m_9236_(), 2.0F);
		bullet.m_146884_(entity.m_20182_().m_82492_(0.0D, -0.5D, 0.0D));
		// The last argument goes from 1 to 2.5 once at least one rotor is destroyed.
		bullet.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, 4,
				entity.destroyedRotorCount() < 1 ? 1 : 2.5f);
		entity.m_9236_().m_7967_(bullet);
		entity.m_5496_(ArcSoundInit.WASP_SHOOT.get(), 5.0F,
				0.95f + entity.m_217043_().m_188501_() * 0.1f);

		BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
	}
}
