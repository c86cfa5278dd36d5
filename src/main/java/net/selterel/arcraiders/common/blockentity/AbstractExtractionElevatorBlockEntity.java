/*
 * Drives an extraction elevator through a fixed cycle of call states using one shared countdown. A
 * call starts ARRIVING, then the elevator idles, leaves, cools down and finally waits for the next
 * call. The static tick moves the timer by one per call and switches to the next state only on the
 * tick after the timer has reached zero. It calls openDoors, arrive, closeDoors and extract on the
 * subclass at the matching points. setCalled and setLeave are the outside entry points, and the
 * timer and state are kept in the tag under Timer and CallState.
 */
package net.selterel.arcraiders.common.blockentity;

import net.selterel.arcraiders.config.CommonConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractExtractionElevatorBlockEntity extends BlockEntity {
    /**
     * Ticks left in the current state. Its meaning depends on callState, and each transition
     * reloads it from config or from a fixed value.
     */
    private int timer;
    private CallState callState;

    public AbstractExtractionElevatorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
        this.callState = CallState.WAITING;
    }

    /**
     * Exactly one branch runs per call. Each counting branch decrements first and passes the new
     * value on, so with an arrive time of 100, openDoors sees 99 down to 0 and the switch to
     * IDLING happens one tick later. A state entered with the timer at or below zero, as after
     * setLeave, moves on at the very next tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AbstractExtractionElevatorBlockEntity blockEntity) {
        if (blockEntity.timer > 0 && blockEntity.callState == CallState.ARRIVING) {
            blockEntity.timer--;
            blockEntity.openDoors(level, pos, blockEntity.timer);
            blockEntity.m_6596_();
        } else if (blockEntity.timer <= 0 && blockEntity.callState == CallState.ARRIVING) {
            blockEntity.arrive(level, pos);
            
            blockEntity.timer = CommonConfig.extractIdleTime.get();
            blockEntity.callState = CallState.IDLING;
            blockEntity.m_6596_();
        } else if (blockEntity.timer > 0 && blockEntity.callState == CallState.IDLING) {
            blockEntity.timer--;
            blockEntity.m_6596_();
        } else if (blockEntity.timer <= 0 && blockEntity.callState == CallState.IDLING) {
            // The value is 52 rather than 51 because LEAVING decrements before calling closeDoors,
            // so the first closing call receives 51, the value at which the door stages begin.
            blockEntity.timer = 52;
            blockEntity.callState = CallState.LEAVING;
            blockEntity.m_6596_();
        } else if (blockEntity.timer > 0 && blockEntity.callState == CallState.LEAVING) {
            blockEntity.timer--;
            blockEntity.closeDoors(level, pos, blockEntity.timer);
            blockEntity.m_6596_();
        } else if (blockEntity.timer <= 0 && blockEntity.callState == CallState.LEAVING) {
            blockEntity.extract(level, pos);
            
            blockEntity.timer = CommonConfig.extractCooldown.get();
            blockEntity.callState = CallState.COOLING;
            blockEntity.m_6596_();
        } else if (blockEntity.timer > 0 && blockEntity.callState == CallState.COOLING) {
            blockEntity.timer--;
            blockEntity.m_6596_();
        } else if (blockEntity.timer <= 0 && blockEntity.callState == CallState.COOLING) {
            // WAITING keeps no countdown and stays put until setCalled or setLeave changes the
            // state.
            blockEntity.callState = CallState.WAITING;
            blockEntity.m_6596_();
        } else if (blockEntity.callState == CallState.WAITING) {}
    }

    public abstract void openDoors(Level level, BlockPos pos, int timer);

    public abstract void closeDoors(Level level, BlockPos pos, int timer);

    public void arrive(Level level, BlockPos pos) {}

    public void extract(Level level, BlockPos pos) {}

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.timer = tag.m_128451_("Timer");
        // The state is stored as its ordinal, so reordering or removing CallState constants
        // changes what saved elevators load as, and an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        this.callState = CallState.values()[tag.m_128451_("CallState")];
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Timer", this.timer);
        tag.m_128405_("CallState", this.callState.ordinal());
    }

    /**
     * Skips whatever remains of the current state, whichever state the elevator was in: IDLING
     * with timer 0 makes the next tick start LEAVING with 52.
     */
    public void setLeave() {
        this.callState = CallState.IDLING;
        this.timer = 0;
        this.m_6596_();
    }

    public void setCalled() {
        this.callState = CallState.ARRIVING;
        this.timer = CommonConfig.extractArriveTime.get();
        this.m_6596_();
    }

    public int getTimer() {
        return this.timer;
    }

    public CallState getCallState() {
        return this.callState;
    }

    public enum CallState {
        ARRIVING,
        IDLING,
        LEAVING,
        COOLING,
        WAITING;
    }
}
