// Stand-in for SmartBrainLib's MoveToWalkTarget: navigates to the WALK_TARGET memory until close enough or the navigation ends.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MoveToWalkTarget<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT));

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        return !closeEnough(entity);
    }

    @Override
    protected boolean timedOut(long gameTime) {
        return false;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return !entity.m_21573_().m_26571_() && !closeEnough(entity);
    }

    // the target is followed anew each tick, so a moving one is tracked
    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        // SmartBrainLib's MoveToWalkTarget keeps a PATH memory, re-paths only when the target
        // moves, and marks unreachable targets with CANT_REACH_WALK_TARGET_SINCE; this stub does
        // none of that.
        WalkTarget target = BrainUtils.getMemory(entity, MemoryModuleType.f_26370_);
        Vec3 pos = target.getTarget().m_7024_();
        entity.m_21573_().m_26519_(pos.f_82479_, pos.f_82480_, pos.f_82481_, target.getSpeedModifier());
    }

    @Override
    protected void stop(E entity) {
        entity.m_21573_().m_26573_();
        BrainUtils.clearMemory(entity, MemoryModuleType.f_26370_);
    }

    private boolean closeEnough(E entity) {
        WalkTarget target = BrainUtils.getMemory(entity, MemoryModuleType.f_26370_);
        int dist = target.getCloseEnoughDist();
        return entity.m_20238_(target.getTarget().m_7024_()) <= dist * dist;
    }
}
