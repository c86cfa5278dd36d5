// Stand-in for SmartBrainLib's DelayedBehaviour: runs doDelayedAction a fixed number of ticks after the start.
package net.tslat.smartbrainlib.api.core.behaviour;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class DelayedBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected final int delayTime;
    private int delayLeft;

    public DelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;
    }

    @Override
    public boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!super.tryStart(level, entity, gameTime)) return false;
        delayLeft = delayTime;
        if (delayLeft <= 0) doDelayedAction(entity);
        return true;
    }

    // keeps running at least until the action has happened
    @Override
    protected boolean timedOut(long gameTime) {
        return delayLeft <= 0 && super.timedOut(gameTime);
    }

    @Override
    protected void tick(E entity) {
        if (delayLeft > 0 && --delayLeft == 0) doDelayedAction(entity);
    }

    protected abstract void doDelayedAction(E entity);
}
