/*
 * Implements the concrete elevator: staged door animations, an arrival horn, and moving players
 * off the platform when it leaves. The doors sit in five square layers around the elevator. While
 * arriving, openDoors opens them from the innermost, highest layer outward and down; while
 * leaving, closeDoors closes them in the reverse order. Each stage is ten ticks apart and is
 * paired with a sound. extract then collects the players near the elevator and moves those
 * standing on the platform to the configured extract position.
 */
package net.selterel.arcraiders.common.blockentity;

import java.util.ArrayList;
import java.util.List;

import net.selterel.arcraiders.common.block.ExtractionDoorBlock;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.selterel.arcraiders.registry.ArcBlockInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ExtractionElevatorBlockEntity extends AbstractExtractionElevatorBlockEntity {
    public ExtractionElevatorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ArcBlockEntityInit.EXTRACTION_ELEVATOR.get(), pos, blockState);
    }

    @Override
    public void openDoors(Level level, BlockPos pos, int timer) {
        // Beeps at each positive multiple of 200 remaining ticks, with a randomised pitch. An
        // arrive time of 600 gives beeps at 400 and 200, since the first call already receives 599
        // and 0 is excluded.
        if (timer % 200 == 0 && timer > 0) {
            level.m_5594_(null, pos, ArcSoundInit.EXTRACT_BEEP.get(), SoundSource.AMBIENT, 4.0F, 0.95F + (level.m_213780_().m_188501_() * 0.1F));
        }
        
        // Stages fire at 51, 41, 31, 21 and 11, so a short arrive time skips the early stages.
        // With 40, the first call gets 39 and only the 31, 21 and 11 layers open; with 11 or less,
        // no doors open.
        if (timer == 51) {
            level.m_5594_(null, pos, SoundEvents.f_12311_, SoundSource.BLOCKS, 2.0F, 1.0F);
            // Each stage walks every position of a flat square layer between two corners mirrored
            // about pos, here at reach 6 and height 6. Only extraction doors that are still closed
            // are switched, so open doors and other blocks are left alone.
            BlockPos.m_121990_(pos.m_122013_(6).m_122025_(6).m_6630_(6), pos.m_122020_(6).m_122030_(6).m_6630_(6)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                }
            });
        } else if (timer == 41) {
            level.m_5594_(null, pos, SoundEvents.f_12311_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(7).m_122025_(7).m_6630_(5), pos.m_122020_(7).m_122030_(7).m_6630_(5)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                }
            });
        } else if (timer == 31) {
            level.m_5594_(null, pos, SoundEvents.f_12311_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(8).m_122025_(8).m_6630_(4), pos.m_122020_(8).m_122030_(8).m_6630_(4)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                }
            });
        } else if (timer == 21) {
            level.m_5594_(null, pos, SoundEvents.f_12311_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(9).m_122025_(9).m_6630_(3), pos.m_122020_(9).m_122030_(9).m_6630_(3)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                }
            });
        } else if (timer == 11) {
            level.m_5594_(null, pos, SoundEvents.f_12311_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(10).m_122025_(10).m_6630_(2), pos.m_122020_(10).m_122030_(10).m_6630_(2)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                }
            });
        }
    }

    @Override
    public void closeDoors(Level level, BlockPos pos, int timer) {
        // Closing starts from the outermost, lowest layer at 51 and ends at the innermost, highest
        // one at 11, the opposite order to openDoors. Because tick enters LEAVING with 52, all
        // five stages fire, unlike opening, whose stages depend on the configured arrive time.
        if (timer == 51) {
            level.m_5594_(null, pos, SoundEvents.f_12312_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(10).m_122025_(10).m_6630_(2), pos.m_122020_(10).m_122030_(10).m_6630_(2)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                // Only doors that are currently open are closed, so a layer that is already shut
                // just plays the sound.
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                }
            });
        } else if (timer == 41) {
            level.m_5594_(null, pos, SoundEvents.f_12312_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(9).m_122025_(9).m_6630_(3), pos.m_122020_(9).m_122030_(9).m_6630_(3)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                }
            });
        } else if (timer == 31) {
            level.m_5594_(null, pos, SoundEvents.f_12312_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(8).m_122025_(8).m_6630_(4), pos.m_122020_(8).m_122030_(8).m_6630_(4)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                }
            });
        } else if (timer == 21) {
            level.m_5594_(null, pos, SoundEvents.f_12312_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(7).m_122025_(7).m_6630_(5), pos.m_122020_(7).m_122030_(7).m_6630_(5)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                }
            });
        } else if (timer == 11) {
            level.m_5594_(null, pos, SoundEvents.f_12312_, SoundSource.BLOCKS, 2.0F, 1.0F);
            BlockPos.m_121990_(pos.m_122013_(6).m_122025_(6).m_6630_(6), pos.m_122020_(6).m_122030_(6).m_6630_(6)).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                    level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                }
            });
        }
    }

    @Override
    public void arrive(Level level, BlockPos pos) {
        super.arrive(level, pos);
        
        // Plays once, when the arrival countdown has run out and the elevator is switching to
        // IDLING.
        level.m_5594_(null, pos, ArcSoundInit.EXTRACT_HORN.get(), SoundSource.AMBIENT, 12.0F, 1.0F);
    }

    @Override
    public void extract(Level level, BlockPos pos) {
        // The search covers 10 blocks each way horizontally and from pos up to 8 above, enough to
        // contain every platform position listed below. A player is kept only when both of the
        // checks on it are false.
        List<Entity> players = level.m_6249_((Entity) null, new AABB(pos.m_7918_(-10, 0, -10), pos.m_7918_(10, 8, 10)), (entity) -> {
            return entity instanceof Player player && (!player.m_7500_() && !player.m_5833_());
        });
        
        players.removeIf(e -> !(e instanceof Player));
        
        // Block positions that count as standing on the elevator platform
        List<BlockPos> positions = new ArrayList<>();
        // The platform is made of three parts. The first is a 13 by 13 area at offsets 5 and 6,
        // and the second is a 17 by 17 area at offsets 1 to 4. The third is four strips, each one
        // block high and five wide, at distance 9 on every side at offset 2. None of these
        // overlap, so no position is listed twice.
        BlockPos.m_121990_(pos.m_7918_(-6, 5, -6), pos.m_7918_(6, 6, 6)).forEach(p -> positions.add(p.m_7949_()));
        BlockPos.m_121990_(pos.m_7918_(-8, 1, -8), pos.m_7918_(8, 4, 8)).forEach(p -> positions.add(p.m_7949_()));
        
        BlockPos.m_121990_(pos.m_7918_(9, 2, 2), pos.m_7918_(9, 2, -2)).forEach(p -> positions.add(p.m_7949_()));
        BlockPos.m_121990_(pos.m_7918_(-9, 2, 2), pos.m_7918_(-9, 2, -2)).forEach(p -> positions.add(p.m_7949_()));
        BlockPos.m_121990_(pos.m_7918_(2, 2, 9), pos.m_7918_(-2, 2, 9)).forEach(p -> positions.add(p.m_7949_()));
        BlockPos.m_121990_(pos.m_7918_(2, 2, -9), pos.m_7918_(-2, 2, -9)).forEach(p -> positions.add(p.m_7949_()));
        
        // A player counts as on the platform when the block position it occupies equals a listed
        // one. With no duplicate positions, each player is moved at most once per extraction, and
        // all go to the same configured point.
        for (Entity player : players) {
            positions.forEach(blockPos -> {
                if (blockPos.equals(player.m_20183_())) {
                    BlockPos tpPos = CommonConfig.getExtractPos();
                    player.m_6021_(tpPos.m_123341_(), tpPos.m_123342_(), tpPos.m_123343_());
                }
            });
        }
    }
}
