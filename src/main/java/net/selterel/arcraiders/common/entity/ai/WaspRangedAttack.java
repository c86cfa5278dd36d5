/*
 * Runs a Wasp's burst attack on top of AbstractArcRangedAttack: start picks the wait before each
 * step, and doDelayedAction either fires one ArcBulletProjectile or ends the burst. The
 * bulletsShot counter is the state the two methods share, and it is zero at the start of every
 * burst. Each path through doDelayedAction writes the f_26373_ memory with an expiry in ticks.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.WaspEntity;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.util.BrainUtils;

public class WaspRangedAttack extends AbstractArcRangedAttack<WaspEntity> {
    private final int delayTicks;
	
    private int bulletsShot = 0;
    
    public WaspRangedAttack(int delayTicks) {
    	super(delayTicks);    	
        this.delayTicks = delayTicks;
    }
    
    @Override
    protected void start(WaspEntity entity) {
    	// Only the first step of a burst plays the charge-up sound and waits the full delayTicks.
    	// Every later step waits a single tick.
    	if (bulletsShot == 0) {
    		entity.m_5496_(ArcSoundInit.WASP_CHARGEUP.get(), 4.0f, entity.m_6100_());
    		delayTime = delayTicks;
    	}
    	else {
    		delayTime = 1;
    	}
    }

    @Override
    protected void doDelayedAction(WaspEntity entity) {
        // Losing the target, losing sight of it, or a value past attackRadius cancels the burst.
        // The counter resets so the next burst starts with the charge-up again.
        if (target == null || !BrainUtils.canSee(entity, target) || entity.m_20280_(target) > attackRadius) {
        	bulletsShot = 0;
            BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, 40);
            return;
        }
        
        // A call with the counter at 0 fires nothing and moves it to 1. Counters 1 through 21 each
        // fire, so a full burst is 21 bullets. The call that finds 22 ends the burst with an
        // expiry of m_188503_(80) + 80 ticks.
        if (this.bulletsShot > 21) {
        	bulletsShot = 0;
        	BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, entity.m_217043_().m_188503_(80) + 80);
        	return;
        }
        
        if (this.bulletsShot > 0) {
        	entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_());
        	entity.m_7618_(EntityAnchorArgument.Anchor.FEET, target.m_20182_());
	    	ArcBulletProjectile bullet = new ArcBulletProjectile(entity, entity.m_9236_(), 1.0f);
	        bullet.m_146884_(entity.m_20182_().m_82492_(0, -0.5, 0));
	        // The last argument is 1 while destroyedRotorCount() is below 1, and 2.5 once it
	        // reaches 1.
	        bullet.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0, 3.0f, (entity.destroyedRotorCount() < 1) ? 1f : 2.5f);
	        entity.m_9236_().m_7967_(bullet);
	        entity.m_5496_(ArcSoundInit.WASP_SHOOT.get(), 5.0f, 0.95f + entity.m_217043_().m_188501_() * 0.1f);
        }
                
        bulletsShot++;
        
        BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, attackIntervalSupplier.apply(entity));
    }
}
