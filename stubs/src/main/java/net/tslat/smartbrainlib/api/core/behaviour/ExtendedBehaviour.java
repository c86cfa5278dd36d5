// Stand-in for SmartBrainLib's ExtendedBehaviour: a brain task with start checks, memory needs, run time and cooldown.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class ExtendedBehaviour<E extends LivingEntity> extends Behavior<E> {
    private Predicate<E> startCondition = entity -> true;
    /**
     * The run time defaults to 1 tick here, while SmartBrainLib's ExtendedBehaviour defaults to 60
     * ticks; this stub also lacks its stop condition and its start and stop callbacks.
     */
    private Function<E, Integer> runTime = entity -> 1;
    private Function<E, Integer> cooldown = entity -> 0;
    private long endTime, cooldownEnd;

    public ExtendedBehaviour<E> runFor(Function<E, Integer> ticks) {
        runTime = ticks;
        return this;
    }

    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> ticks) {
        cooldown = ticks;
        return this;
    }

    public ExtendedBehaviour<E> startCondition(Predicate<E> condition) {
        startCondition = condition;
        return this;
    }

    @Override
    public boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (gameTime < cooldownEnd || !hasRequiredMemories(entity) || !startCondition.test(entity) || !m_6114_(level, entity)) return false;
        status = Status.RUNNING;
        endTime = gameTime + runTime.apply(entity);
        start(entity);
        return true;
    }

    // Stops once the run time is over, a required memory is lost, or shouldKeepRunning says so.
    @Override
    public void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (timedOut(gameTime) || !hasRequiredMemories(entity) || !shouldKeepRunning(entity)) doStop(level, entity, gameTime);
        else tick(entity);
    }

    @Override
    public void doStop(ServerLevel level, E entity, long gameTime) {
        status = Status.STOPPED;
        cooldownEnd = gameTime + cooldown.apply(entity);
        stop(entity);
    }

    protected boolean timedOut(long gameTime) {
        return gameTime >= endTime;
    }

    protected boolean shouldKeepRunning(E entity) {
        return true;
    }

    protected void start(E entity) {
    }

    protected void tick(E entity) {
    }

    protected void stop(E entity) {
    }

    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    private boolean hasRequiredMemories(E entity) {
        Brain<?> brain = entity.m_6274_();
        for (Pair<MemoryModuleType<?>, MemoryStatus> need : getMemoryRequirements())
            if (!brain.checkMemory(need.getFirst(), need.getSecond())) return false;
        return true;
    }
}
