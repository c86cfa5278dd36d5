/*
 * Points a flying mob's movement at a spot offset vertically from its attack target. When the
 * target passes m_21574_().m_148306_ and BehaviorUtils.m_22632_ with 1, f_26370_ is cleared.
 * Otherwise f_26371_ tracks the target at eye height, and f_26370_ gets a WalkTarget on a
 * FlyingEntityTracker with yOffset, using the inherited speedMod and closeEnoughWhen.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetFlyToAttackTarget<E extends Mob> extends SetWalkTargetToAttackTarget<E> {
	/**
	 * 2 by default. verticalOffset returns this so that it can be chained while the behaviour is
	 * built.
	 */
	private int yOffset = 2;

	public SetFlyToAttackTarget<E> verticalOffset(int offset) {
		this.yOffset = offset;
		return this;
	}

	@Override
	protected void start(E entity) {
		final Brain<?> brain = entity.m_6274_();
		final LivingEntity target = BrainUtils.getTargetOfEntity(entity);
		if (entity.m_21574_().m_148306_(target)
				&& BehaviorUtils.m_22632_(entity, target, 1)) {
			BrainUtils.clearMemory(brain, MemoryModuleType.f_26370_);
		} else {
			BrainUtils.setMemory(brain, MemoryModuleType.f_26371_, new EntityTracker(target, true));
			BrainUtils.setMemory(brain, MemoryModuleType.f_26370_,
					new WalkTarget(new FlyingEntityTracker(target, false, yOffset), this.speedMod.apply(entity, target), this.closeEnoughWhen.apply(entity, target)));
		}
	}
}
