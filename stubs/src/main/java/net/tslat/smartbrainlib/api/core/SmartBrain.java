// Stand-in for SmartBrainLib's SmartBrain: runs the owner's sensors, then its core tasks and its fight or idle tasks.
package net.tslat.smartbrainlib.api.core;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class SmartBrain<E extends LivingEntity & SmartBrainOwner<E>> extends Brain<E> {
    private final List<ExtendedSensor<E>> sensors;
    private final List<Behavior<? super E>> core, idle, fight;
    private long time;

    public SmartBrain(E owner) {
        sensors = owner.getSensors();
        core = owner.getCoreTasks().getBehaviours();
        idle = owner.getIdleTasks().getBehaviours();
        fight = owner.getFightTasks().getBehaviours();
    }

    // Fight is the activity while an attack target is remembered, idle otherwise; the other one's tasks are stopped.
    // A task is either started or ticked in one brain tick, never both.
    @Override
    public void tick(ServerLevel level, E entity) {
        super.tick(level, entity);
        time++;
        for (ExtendedSensor<E> sensor : sensors) sensor.tick(level, entity, time);
        boolean fighting = hasMemoryValue(MemoryModuleType.f_26372_);
        run(level, entity, core, true);
        run(level, entity, fighting ? idle : fight, false);
        run(level, entity, fighting ? fight : idle, true);
    }

    private void run(ServerLevel level, E entity, List<Behavior<? super E>> tasks, boolean active) {
        for (Behavior<? super E> task : tasks) {
            if (task.getStatus() == Behavior.Status.RUNNING) {
                if (active) task.tickOrStop(level, entity, time);
                else task.doStop(level, entity, time);
            } else if (active) {
                task.tryStart(level, entity, time);
            }
        }
    }
}
