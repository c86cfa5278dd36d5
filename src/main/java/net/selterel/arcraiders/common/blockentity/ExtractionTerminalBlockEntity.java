/*
 * Tracks an activation progress that callers raise through addProgress or setProgress and that
 * decays by one each tick. Pushing it past 40 tells the linked elevator to leave. The elevator is
 * looked up at a stored position on each use, and canUse allows use only while it is IDLING.
 */
package net.selterel.arcraiders.common.blockentity;

import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ExtractionTerminalBlockEntity extends BlockEntity {
    private static final int THRESHOLD = 40;
    private int progress;
    private BlockPos position;

    public ExtractionTerminalBlockEntity(BlockPos pos, BlockState blockState) {
        super(ArcBlockEntityInit.EXTRACTION_TERMINAL.get(), pos, blockState);
        this.position = BlockPos.f_121853_;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.position = new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("X", this.position.m_123341_());
        tag.m_128405_("Y", this.position.m_123342_());
        tag.m_128405_("Z", this.position.m_123343_());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ExtractionTerminalBlockEntity blockEntity) {
        // Completion needs progress strictly above THRESHOLD, so 41 or more. When it fires,
        // progress resets to 0 and the decay below skips that tick. For example, 45 completes on
        // the next tick, while 40 just decays to 39.
        if (blockEntity.progress > THRESHOLD) {
            blockEntity.onCompleted(level);
            blockEntity.progress = 0;
            blockEntity.m_6596_();
        }
        if (blockEntity.progress > 0) {
            blockEntity.progress--;
            blockEntity.m_6596_();
        }
    }
    
    /**
     * setLeave is applied in whatever state the elevator is in, not only IDLING. Nothing happens
     * when no elevator is at the position.
     */
    public void onCompleted(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            be.setLeave();
        }
    }

    public void setProgress(int value) {
        this.progress = value;
        this.m_6596_();
    }

    public void addProgress(int amount) {
        this.progress += amount;
        this.m_6596_();
    }
    
    public int getProgress() {
        return this.progress;
    }

    public boolean canUse(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            return be.getCallState() == AbstractExtractionElevatorBlockEntity.CallState.IDLING;
        }
        return false;
    }
}
