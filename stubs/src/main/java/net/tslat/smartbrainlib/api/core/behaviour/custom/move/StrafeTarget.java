// Stand-in for SmartBrainLib's StrafeTarget: circles a visible attack target within the strafe distance, backing off when close.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class StrafeTarget<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));
    private float strafeDistSqr = 64;
    private boolean backwards, clockwise;

    public StrafeTarget<E> strafeDistance(float distance) {
        this.strafeDistSqr = distance * distance;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        return shouldKeepRunning(entity);
    }

    @Override
    protected boolean timedOut(long gameTime) {
        return false;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        return BrainUtils.canSee(entity, target) && entity.m_20280_(target) <= strafeDistSqr;
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    // forwards beyond 3/4 of the distance, backwards inside 1/4; the side flips now and then
    @Override
    protected void tick(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        double distSqr = entity.m_20280_(target);
        if (distSqr > strafeDistSqr * 0.5625) backwards = false;
        else if (distSqr < strafeDistSqr * 0.0625) backwards = true;
        if (entity.m_217043_().m_188501_() < 0.05f) clockwise = !clockwise;
        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
        entity.getMoveControl().strafe(backwards ? -0.5f : 0.5f, clockwise ? 0.5f : -0.5f);
    }

    @Override
    protected void stop(E entity) {
        entity.getMoveControl().strafe(0, 0);
    }
}
