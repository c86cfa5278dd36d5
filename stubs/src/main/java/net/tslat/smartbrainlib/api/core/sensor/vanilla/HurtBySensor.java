// Stand-in for SmartBrainLib's HurtBySensor: remembers, every tick, the living attacker that last hurt the owner.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class HurtBySensor<E extends LivingEntity> extends ExtendedSensor<E> {
    @Override
    protected int scanRate() {
        return 1;
    }

    @Override
    protected void doTick(ServerLevel level, E entity) {
        LivingEntity attacker = entity.getLastHurtByMob();
        boolean alive = attacker != null && !attacker.m_213877_() && attacker.m_21223_() > 0;
        // Unlike SmartBrainLib's HurtBySensor, this stub never fills HURT_BY, only HURT_BY_ENTITY.
        BrainUtils.setMemory(entity, MemoryModuleType.HURT_BY_ENTITY, alive ? attacker : null);
    }
}
