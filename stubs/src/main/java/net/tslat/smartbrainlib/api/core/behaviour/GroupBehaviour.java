// Stand-in for SmartBrainLib's GroupBehaviour: runs one of its child tasks, chosen by the subclass, as long as that child runs.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class GroupBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected final List<ExtendedBehaviour<? super E>> behaviours;
    private ExtendedBehaviour<? super E> running;

    @SafeVarargs
    public GroupBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        this.behaviours = List.of(behaviours);
    }

    // the children to try, in order; the first that starts runs
    protected abstract List<ExtendedBehaviour<? super E>> candidates(E entity);

    @Override
    public boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!super.tryStart(level, entity, gameTime)) return false;
        for (ExtendedBehaviour<? super E> child : candidates(entity)) {
            if (child.tryStart(level, entity, gameTime)) {
                running = child;
                return true;
            }
        }
        status = Status.STOPPED;
        return false;
    }

    @Override
    public void tickOrStop(ServerLevel level, E entity, long gameTime) {
        running.tickOrStop(level, entity, gameTime);
        if (running.getStatus() == Status.STOPPED) doStop(level, entity, gameTime);
    }

    @Override
    public void doStop(ServerLevel level, E entity, long gameTime) {
        if (running.getStatus() == Status.RUNNING) running.doStop(level, entity, gameTime);
        super.doStop(level, entity, gameTime);
    }
}
