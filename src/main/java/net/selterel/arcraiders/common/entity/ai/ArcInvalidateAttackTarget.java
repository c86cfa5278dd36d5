package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

/**
 * An extension of SmartBrainLibs invalidate attack target task
 * that also invalidates spectator or creative mode players
 */
public class ArcInvalidateAttackTarget<E extends LivingEntity> extends InvalidateAttackTarget<E>
{
    @Override
    protected boolean isTargetInvalid(E entity, LivingEntity target)
    {
        return super.isTargetInvalid(entity, target) || target instanceof Player && (((Player) target).m_5833_() || ((Player) target).m_7500_());
    }
}
