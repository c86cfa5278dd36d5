/*
 * A self-destruct attack for ShredderEntity. start plays the aggro sound. If the target is still
 * visible and within attackRadius after the delay, doDelayedAction sets the blast tick to 39 and
 * raises the exploding flag. It then sets f_26373_ for attackIntervalSupplier ticks.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.ShredderEntity;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ShredderRangedAttack extends AbstractArcRangedAttack<ShredderEntity> {

	public ShredderRangedAttack(int delayTicks) {
        super(delayTicks);
    }

	@Override
	protected void start(ShredderEntity entity) {
		entity.m_5496_(ArcSoundInit.SHREDDER_AGGRO.get(), 4.0F, 1f);
	}

	@Override
	protected void doDelayedAction(final ShredderEntity entity) {
		if (target == null)
			return;

		// Returning here sets no f_26373_, so nothing blocks the attack from starting again right
		// away.
		if (!BrainUtils.canSee(entity, target) || entity.m_20280_(target) > this.attackRadius) {
			return;
		}
		
		entity.setBlastTick(39);
		entity.exploding = true;

		BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
	}
}
