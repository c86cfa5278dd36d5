// Stand-in for SmartBrainLib's SetWalkTargetToAttackTarget: walk to (and look at) the attack target unless already in reach.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.BiFunction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetWalkTargetToAttackTarget<E extends Mob> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));
    protected BiFunction<E, LivingEntity, Float> speedMod = (entity, target) -> 1f;
    protected BiFunction<E, LivingEntity, Integer> closeEnoughWhen = (entity, target) -> 0;

    public SetWalkTargetToAttackTarget<E> closeEnoughDist(BiFunction<E, LivingEntity, Integer> closeEnough) {
        this.closeEnoughWhen = closeEnough;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        if (entity.m_21574_().m_148306_(target) && BehaviorUtils.m_22632_(entity, target, 1)) {
            BrainUtils.clearMemory(entity, MemoryModuleType.f_26370_);
        } else {
            BrainUtils.setMemory(entity, MemoryModuleType.f_26371_, new EntityTracker(target, true));
            BrainUtils.setMemory(entity, MemoryModuleType.f_26370_, new WalkTarget(new EntityTracker(target, false), speedMod.apply(entity, target), closeEnoughWhen.apply(entity, target)));
        }
    }
}
