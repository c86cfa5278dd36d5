// Stand-in for Minecraft 1.20.1's Behavior: run status, the extra start check, and the life-cycle calls a brain makes.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class Behavior<E extends LivingEntity> {
    public enum Status { STOPPED, RUNNING }

    protected Status status = Status.STOPPED;

    public Status getStatus() {
        return status;
    }

    protected boolean m_6114_(ServerLevel level, E owner) { // checkExtraStartConditions
        return true;
    }

    // gameTime is the owning brain's tick count
    public abstract boolean tryStart(ServerLevel level, E owner, long gameTime);

    public abstract void tickOrStop(ServerLevel level, E owner, long gameTime);

    public abstract void doStop(ServerLevel level, E owner, long gameTime);
}
