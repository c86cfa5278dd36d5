/*
 * A burst-fire attack for BastionEntity. m_6114_ reads the brain's target and passes only when the
 * target is visible and m_20280_ is within attackRadius. start plays an aggro sound and applies
 * the full delay only when a burst begins. After that, each doDelayedAction fires one
 * ArcBulletProjectile. bulletsShot carries over between runs, so later runs of the same burst
 * start with no delay.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.util.BrainUtils;

public class BastionRangedAttackAlt extends AbstractArcRangedAttack<BastionEntity> {

	/**
	 * Kept so that start can put back the full wind-up delay whenever a new burst begins.
	 */
	private final int delayTicks;
	/**
	 * Counts runs in the current burst. The run at 0 fires nothing and only advances the count, so
	 * a full burst fires 161 bullets, for runs 1 to 161.
	 */
	private int bulletsShot = 0;
	/**
	 * Only m_6114_ changes this, and nothing lowers it, so four checks without sight reach the
	 * limit even if they are not in a row.
	 */
	private int failedAttempts = 0;

	public BastionRangedAttackAlt(int delayTicks) {
        super(delayTicks);
        this.delayTicks = delayTicks;
    }

	@Override
	protected boolean m_6114_(ServerLevel level, BastionEntity entity) {
		target = BrainUtils.getTargetOfEntity(entity);

		if (!BrainUtils.canSee(entity, target)) {
			failedAttempts++;
		}

		// At four failed sightings, f_26372_ is cleared and the count starts again.
		if (failedAttempts >= 4) {
			BrainUtils.clearMemory(entity.m_6274_(), MemoryModuleType.f_26372_);
			failedAttempts = 0;
		}

		// canSee is checked again here because f_26372_ may have just been cleared.
		return BrainUtils.canSee(entity, target) && entity.m_20280_(target) <= this.attackRadius;
	}
	
	@Override
	protected void start(BastionEntity entity) {
		if (bulletsShot == 0) {
			entity.m_5496_(ArcSoundInit.BASTION_AGGRO.get(), 6.0F, entity.m_6100_());
			this.delayTime = delayTicks;
		} else {
			this.delayTime = 0;
		}
	}

	@Override
	protected void doDelayedAction(final BastionEntity entity) {
		// Losing the target resets the burst and sets f_26373_ for 20 ticks, so the next start
		// plays the aggro sound and uses the full delay.
		if (target == null || !BrainUtils.canSee(entity, target) || entity.m_20280_(target) > this.attackRadius) {
			bulletsShot = 0;
			BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, 20);
			return;
		}
		
		// After run 161 the count is 162. The next run ends the burst and sets f_26373_ for
		// m_188503_(80) + 120 ticks.
		if (bulletsShot > 161) {
			bulletsShot = 0;
			BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, (entity.m_217043_().m_188503_(80) + 120));
			return;
		}

		if (bulletsShot > 0) {
			// Aims one block above the target, ahead of it by four times its m_20184_.
			entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_().m_82520_(0, 1, 0)
					.m_82549_(target.m_20184_().m_82542_(4, 4, 4)));
	
			ArcBulletProjectile bullet = new ArcBulletProjectile(entity, entity.m_9236_(), 4);
			bullet.m_146884_(entity.m_146892_());
			bullet.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, 4, 3);
			entity.m_9236_().m_7967_(bullet);
			
			entity.m_5496_(ArcSoundInit.BASTION_SHOOT.get(), 6.0F, 0.95f + entity.m_217043_().m_188501_() * 0.1f);
		}
		
		bulletsShot++;

		BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
	}
}
