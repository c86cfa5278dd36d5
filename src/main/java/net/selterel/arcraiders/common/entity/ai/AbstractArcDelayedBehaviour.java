package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * The base class for the arc entities delayed behaviours
 * Similar to SmartBrainLib's DelayedBehaviour, but the delay is read after start(E),
 * so a subclass can change delayTime there and have it apply to the same run
 * @see ExtendedBehaviour
 */
public abstract class AbstractArcDelayedBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected int delayTime;
    private int delayLeft = 0;

    public AbstractArcDelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;
    }

    @Override
    public boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!super.tryStart(level, entity, gameTime))
            return false;

        // start(E) has run by now, so its delayTime counts for this run
        this.delayLeft = this.delayTime;

        if (this.delayLeft <= 0)
            doDelayedAction(entity);

        return true;
    }

    /**
     * Keep running at least until the delayed action has happened
     */
    @Override
    protected boolean timedOut(long gameTime) {
        return this.delayLeft <= 0 && super.timedOut(gameTime);
    }

    @Override
    protected void tick(E entity) {
        if (this.delayLeft > 0 && --this.delayLeft == 0)
            doDelayedAction(entity);
    }

    /**
     * Runs delayTime ticks after the behaviour starts (at once when delayTime is 0 or less)
     */
    protected abstract void doDelayedAction(E entity);
}
