// Stand-in for SmartBrainLib's SetRandomLookTarget: looks at a random point around the head when nothing else is looked at.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomLookTarget<E extends LivingEntity> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26371_, MemoryStatus.VALUE_ABSENT));

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        RandomSource random = entity.m_217043_();
        double angle = random.m_188501_() * Math.PI * 2;
        BrainUtils.setMemory(entity, MemoryModuleType.f_26371_, new BlockPosTracker(
                entity.m_146892_().m_82520_(Math.cos(angle) * 8, (random.m_188501_() - 0.5) * 4, Math.sin(angle) * 8)));
    }
}
