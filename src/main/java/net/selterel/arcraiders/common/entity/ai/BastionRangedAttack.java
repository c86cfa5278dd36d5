package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.util.BrainUtils;

public class BastionRangedAttack extends AbstractArcRangedAttack<BastionEntity>
{
    // count how many bullets been shot to wind down its rate
    private int bulletsShot = 0;

    public BastionRangedAttack(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected void start(BastionEntity entity) {
        // play sound at start, if set rate enough it almost sounds like one continuous sound
        if (this.bulletsShot == 0) entity.m_216990_(SoundEvents.f_11736_);
    }

    @Override
    protected void doDelayedAction(BastionEntity entity) {
        if (this.target == null || !BrainUtils.canSee(entity, this.target) || (entity.m_20280_(this.target) > this.attackRadius))
        {
            this.bulletsShot = 0; // if stopped attacking or target can,t be seen then reset
            BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, 40);
            return;
        }
        else if (this.bulletsShot > 80) // after so many bullets it winds down
        {
            this.bulletsShot = 0;
            BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, entity.m_217043_().m_188503_(80) + 120);
            return;
        }

        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, this.target.m_20182_().m_82549_(this.target.m_20184_().m_82542_(4.0, 4.0, 4.0))); // aim ahead of the target's movement
        ArcBulletProjectile bullet = new ArcBulletProjectile(entity, entity.m_9236_(), 2.0f);
        bullet.m_146884_(entity.m_146892_());
        bullet.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0f, 2.0f, 4f);
        entity.m_9236_().m_7967_(bullet); // spawn bullet
        entity.m_5496_(SoundEvents.f_11687_, 8.0F, 1.0F);
        this.bulletsShot++;

        BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
    }
}
