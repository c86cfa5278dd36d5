// Stand-in for SmartBrainLib's LookAtTarget: looks at the LOOK_TARGET memory for 45-90 ticks, then forgets it.
package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LookAtTarget<E extends Mob> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26371_, MemoryStatus.VALUE_PRESENT));

    public LookAtTarget() {
        runFor(entity -> 45 + entity.m_217043_().m_188503_(46));
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        entity.getLookControl().setLookAt(BrainUtils.getMemory(entity, MemoryModuleType.f_26371_).m_7024_());
    }

    @Override
    protected void stop(E entity) {
        BrainUtils.clearMemory(entity, MemoryModuleType.f_26371_);
    }
}
