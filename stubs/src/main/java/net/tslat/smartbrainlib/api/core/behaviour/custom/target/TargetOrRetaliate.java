// Stand-in for SmartBrainLib's TargetOrRetaliate: picks the attacker, else the nearest visible entity found, as the attack target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.player.Player;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class TargetOrRetaliate<E extends Mob> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT));
    private Predicate<LivingEntity> attackablePredicate = target -> true;
    private LivingEntity toTarget;

    public TargetOrRetaliate<E> attackablePredicate(Predicate<LivingEntity> predicate) {
        this.attackablePredicate = predicate;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        toTarget = BrainUtils.getMemory(entity, MemoryModuleType.HURT_BY_ENTITY);
        if (canAttack(entity, toTarget)) return true;
        List<LivingEntity> seen = BrainUtils.getMemory(entity, MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES);
        toTarget = seen == null ? null : seen.stream().filter(target -> canAttack(entity, target)).findFirst().orElse(null);
        return toTarget != null;
    }

    // sets both the ATTACK_TARGET memory and Mob.getTarget
    @Override
    protected void start(E entity) {
        BrainUtils.setMemory(entity, MemoryModuleType.f_26372_, toTarget);
        entity.m_6710_(toTarget);
    }

    // creative and spectator players are never enemies
    private boolean canAttack(E entity, LivingEntity target) {
        return target != null && target != entity && !target.m_213877_() && target.m_21223_() > 0
                && !(target instanceof Player player && (player.m_7500_() || player.m_5833_())) && attackablePredicate.test(target);
    }
}
