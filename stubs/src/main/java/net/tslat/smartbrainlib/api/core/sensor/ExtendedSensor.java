// Stand-in for SmartBrainLib's ExtendedSensor: a brain sensor that scans every scanRate() brain ticks, first on the first tick.
package net.tslat.smartbrainlib.api.core.sensor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class ExtendedSensor<E extends LivingEntity> {
    private long nextScan;

    public void tick(ServerLevel level, E entity, long gameTime) {
        if (gameTime < nextScan) return;
        nextScan = gameTime + scanRate();
        doTick(level, entity);
    }

    protected int scanRate() {
        return 20;
    }

    protected abstract void doTick(ServerLevel level, E entity);
}
