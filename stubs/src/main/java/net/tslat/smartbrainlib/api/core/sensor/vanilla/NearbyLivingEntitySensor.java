// Stand-in for SmartBrainLib's NearbyLivingEntitySensor: living entities in sight in a box around the owner, nearest first.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class NearbyLivingEntitySensor<E extends LivingEntity> extends PredicateSensor<LivingEntity, E> {
    private double radius = 16;

    public NearbyLivingEntitySensor<E> setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    @Override
    protected void doTick(ServerLevel level, E entity) {
        List<LivingEntity> found = new ArrayList<>();
        for (Entity other : level.m_45933_(entity, entity.m_20191_().m_82400_(radius)))
            if (other instanceof LivingEntity living && !living.m_213877_() && living.m_21223_() > 0 && predicate.test(living, entity)
                    && BrainUtils.canSee(entity, living)) found.add(living);
        found.sort(Comparator.comparingDouble(entity::m_20280_));
        // SmartBrainLib also fills NEAREST_LIVING_ENTITIES and wraps the visible ones in
        // NearestVisibleLivingEntities; this stub stores only this plain list.
        BrainUtils.setMemory(entity, MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, found.isEmpty() ? null : found);
    }
}
