// Stand-in for SmartBrainLib's SmartBrainOwner: a mob that lists its sensors and task groups and ticks its brain.
package net.tslat.smartbrainlib.api;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends LivingEntity & SmartBrainOwner<T>> {
    List<ExtendedSensor<T>> getSensors();

    BrainActivityGroup<T> getCoreTasks();

    BrainActivityGroup<T> getIdleTasks();

    BrainActivityGroup<T> getFightTasks();

    // called from the mob's customServerAiStep
    @SuppressWarnings("unchecked")
    default void tickBrain(T entity) {
        ((Brain<T>) entity.m_6274_()).tick((ServerLevel) entity.m_9236_(), entity);
    }
}
