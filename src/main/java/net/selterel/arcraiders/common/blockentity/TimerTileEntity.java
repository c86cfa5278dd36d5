/*
 * Counts down 30 minutes in seconds while its TimerBlock is ACTIVE, ticking only on the server.
 * Every 20 ticks it lowers the countdown by one, sends a message to every player in the level at
 * fixed remaining times, and writes a 0 to 12 PROGRESS value into the block state. At zero it
 * clears ACTIVE. Only the countdown is saved to the tag.
 */
package net.selterel.arcraiders.common.blockentity;

import net.selterel.arcraiders.common.block.TimerBlock;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class TimerTileEntity extends BlockEntity {

    /**
     * Not saved. After a reload the 20-tick phase restarts from 0, so a part-counted second is
     * counted again.
     */
    private int ticks;
    private static final int MAX_COUNTDOWN = 1800; // 30 mins
    private static final int MAX_PROGRESS = 12;
    /**
     * Remaining time in seconds. A new block starts at 1800, while a loaded one takes whatever the
     * tag holds.
     */
    private int countdown = MAX_COUNTDOWN;

    public TimerTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ArcBlockEntityInit.TIMER.get(), pPos, pBlockState);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("TimeRemaining", this.countdown);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        this.countdown = pTag.m_128451_("TimeRemaining");
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, TimerTileEntity pBlockEntity) {
        if (pLevel instanceof ServerLevel sLevel && pState.m_60734_() instanceof TimerBlock && pState.m_61143_(TimerBlock.ACTIVE)) {
            pBlockEntity.ticks ++;
            if (pBlockEntity.ticks % 20 == 0) {
                pBlockEntity.countdown --;
                // MAX_COUNTDOWN - 1 is reached on the first decrement of a fresh countdown, so the
                // 30-minute message goes out one second after activation.
                if (pBlockEntity.countdown == MAX_COUNTDOWN - 1) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling completion in: 30 minutes")));
                }
                if (pBlockEntity.countdown == 900) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling completion in: 15 minutes")));
                }
                if (pBlockEntity.countdown == 600) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling completion in: 10 minutes")));
                }
                if (pBlockEntity.countdown == 300) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling completion in: 5 minutes")));
                }
                if (pBlockEntity.countdown == 60) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling completion in: 1 minute")));
                }
                if (pBlockEntity.countdown == 30) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling completion in: 30 seconds")));
                }
                if (pBlockEntity.countdown == 0) {
                    sLevel.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("Spaceport Rocket fueling complete")));
                }
                // Progress rises as time runs down. 900 left gives round(0.5 * 12) = 6, so 6. 1799
                // gives round(11.99) = 12, so 0. 0 gives 12. The clamp keeps a loaded countdown
                // above 1800 or below 0 within 0 to 12.
                int progress = Math.round(((float) pBlockEntity.countdown / MAX_COUNTDOWN) * MAX_PROGRESS);
                progress = MAX_PROGRESS - progress;
                progress = Mth.m_14045_(progress, 0, MAX_PROGRESS);
                pLevel.m_46597_(pPos, pState.m_61124_(TimerBlock.PROGRESS, progress));
            }
            // Built from pState, the state passed in, so it replaces the PROGRESS written just
            // above and leaves ACTIVE false with PROGRESS 0. The countdown keeps its value.
            if (pBlockEntity.countdown <= 0 && pState.m_61143_(TimerBlock.ACTIVE)) {
                pLevel.m_46597_(pPos, pState.m_61124_(TimerBlock.ACTIVE, false).m_61124_(TimerBlock.PROGRESS, 0));
            }
        }
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187482_();
    }
}
