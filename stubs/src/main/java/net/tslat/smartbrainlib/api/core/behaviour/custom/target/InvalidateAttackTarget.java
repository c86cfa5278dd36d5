// Stand-in for SmartBrainLib's InvalidateAttackTarget: forgets the ATTACK_TARGET memory once the target is no longer valid.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class InvalidateAttackTarget<E extends LivingEntity> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    // only the memory is cleared, not Mob.getTarget
    @Override
    protected void start(E entity) {
        if (isTargetInvalid(entity, BrainUtils.getTargetOfEntity(entity))) BrainUtils.clearMemory(entity, MemoryModuleType.f_26372_);
    }

    // dead, removed, in another level, or beyond the owner's follow range
    protected boolean isTargetInvalid(E entity, LivingEntity target) {
        if (target.m_213877_() || target.m_21223_() <= 0 || target.m_9236_() != entity.m_9236_()) return true;
        AttributeInstance range = entity.m_21051_(Attributes.f_22277_);
        return range != null && entity.m_20280_(target) > range.m_22135_() * range.m_22135_();
    }
}
