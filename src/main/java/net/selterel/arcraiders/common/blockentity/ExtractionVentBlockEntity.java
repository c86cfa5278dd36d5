/*
 * Runs an extraction vent. It opens and closes rows of EXTRACTION_GRATE blocks in timed stages,
 * swaps one block between ZIPLINE and EXTRACTION_DOOR, plays sounds, and moves qualifying players
 * standing below it to a configured position. openDoors and closeDoors act only on a few exact
 * timer values, and the row order in one is the reverse of the other. Every grate row and the
 * swapped block are built from pos.m_6625_(8). extract first finds players in a loose AABB, then
 * teleports only those whose m_20183_ position is in a finer list of block positions.
 */
package net.selterel.arcraiders.common.blockentity;

import java.util.ArrayList;
import java.util.List;

import net.selterel.arcraiders.common.block.ExtractionGrateBlock;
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

/**
 * Supplies the vent-specific behaviour of AbstractExtractionElevatorBlockEntity through four
 * overrides. It declares no fields, so the level, position and timer all arrive as arguments on
 * each call.
 */
public class ExtractionVentBlockEntity extends AbstractExtractionElevatorBlockEntity
{
    /**
     * Builds the vent at the given position and state, using the EXTRACTION_VENT block entity
     * type.
     */
    public ExtractionVentBlockEntity(BlockPos pos, BlockState blockState)
    {
        // The type is looked up through .get() on each construction and handed to the superclass
        // with the position and state unchanged.
        super(
                ArcBlockEntityInit.EXTRACTION_VENT.get(),
                pos,
                blockState
        );
    }

    /**
     * Opens grates in eight stages five timer units apart, with the row offset growing by one as
     * the timer falls by five. At 51 it opens row 0 and places ZIPLINE, at 46 rows ±1, and so on
     * down to 16 with rows ±7. The count given to m_122013_ and m_122020_ narrows over these
     * stages as 7, 7, 7, 6, 6, 5, 4, 3. Any other timer value changes no blocks.
     */
    @Override
    public void openDoors(Level level, BlockPos pos, int timer) {
        // The beep plays on positive multiples of 200, such as 200 or 400, and timer 0 is excluded
        // by the second test. It is a separate if, so it can run alongside a door stage, though no
        // stage value is a multiple of 200.
        if (timer % 200 == 0 && timer > 0) {
            // The last argument is 0.95 plus a tenth of the m_188501_ value, so a value of 0.5
            // gives 1.0. Each beep is therefore slightly varied around that.
            level.m_5594_(
                    null,
                    pos,
                    ArcSoundInit.EXTRACT_BEEP.get(),
                    SoundSource.AMBIENT,
                    6.0f,
                    ((level.m_213780_().m_188501_() * 0.1f) + 0.95f)
            );
        }
        // This is the first stage when the timer counts down from above 51. It is the only stage
        // that also places a block.
        if (timer == 51) {
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // Row 0 uses offset 0 on both corners, so it is a single row through the base. Every
            // other stage handles two mirrored rows.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122025_(0).m_6625_(8),
                    pos.m_122020_(7).m_122030_(0).m_6625_(8)
            ).forEach(doorPos -> {
                // The state is re-read for each position, so the test sees the block as it stands
                // now, not as it was when the stage began.
                BlockState state = level.m_8055_(doorPos);
                // Only an EXTRACTION_GRATE that is not already OPEN is rewritten. Other blocks are
                // left untouched, and a repeated call at the same timer value writes nothing new.
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
            // This runs after the row loop. If pos.m_6625_(8) lies in row 0, the ZIPLINE default
            // state overwrites whatever the loop set there.
            level.m_46597_(
                    pos.m_6625_(8),
                    ArcBlockInit.ZIPLINE.get().m_49966_()
            );
        } else if (timer == 46) {
            // Each stage from here on plays the same sound as the 51 stage and opens the pair of
            // rows at the next offset.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // Both corners take m_122025_(1), so this box is the single row one step to that side.
            // The count passed to m_122013_ and m_122020_ is still 7.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122025_(1).m_6625_(8),
                    pos.m_122020_(7).m_122025_(1).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
            // This mirrors the row above using m_122030_(1) with the same count of 7.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122030_(1).m_6625_(8),
                    pos.m_122020_(7).m_122030_(1).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, true
                ));
            });
        } else if (timer == 41) {
            // Rows ±2 open here with a count of 7, the last stage at that width.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_ side of the ±2 pair.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122025_(2).m_6625_(8),
                    pos.m_122020_(7).m_122025_(2).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, true
                ));
            });
            // This is the m_122030_ side of the ±2 pair.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122030_(2).m_6625_(8),
                    pos.m_122020_(7).m_122030_(2).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, true
                ));
            });
        } else if (timer == 36) {
            // The count drops to 6 for rows ±3, so these rows are shorter than the inner ones.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(3) row with count 6.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122025_(3).m_6625_(8),
                    pos.m_122020_(6).m_122025_(3).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, true
                ));
            });
            // This is the m_122030_(3) row with count 6.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122030_(3).m_6625_(8),
                    pos.m_122020_(6).m_122030_(3).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, true
                ));
            });
        } else if (timer == 31) {
            // Rows ±4 keep the count of 6.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(4) row.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122025_(4).m_6625_(8),
                    pos.m_122020_(6).m_122025_(4).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                        && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, true
                ));
            });
            // This is the m_122030_(4) row.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122030_(4).m_6625_(8),
                    pos.m_122020_(6).m_122030_(4).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
        } else if (timer == 26) {
            // Rows ±5 narrow to a count of 5.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(5) row.
            BlockPos.m_121990_(
                    pos.m_122013_(5).m_122025_(5).m_6625_(8),
                    pos.m_122020_(5).m_122025_(5).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
            // This is the m_122030_(5) row.
            BlockPos.m_121990_(
                    pos.m_122013_(5).m_122030_(5).m_6625_(8),
                    pos.m_122020_(5).m_122030_(5).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
        } else if (timer == 21) {
            // Rows ±6 narrow to a count of 4.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(6) row.
            BlockPos.m_121990_(
                    pos.m_122013_(4).m_122025_(6).m_6625_(8),
                    pos.m_122020_(4).m_122025_(6).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
            // This is the m_122030_(6) row.
            BlockPos.m_121990_(
                    pos.m_122013_(4).m_122030_(6).m_6625_(8),
                    pos.m_122020_(4).m_122030_(6).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
        } else if (timer == 16) {
            // Rows ±7 use the smallest count, 3. This is the last opening stage on a descending
            // timer.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12311_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(7) row.
            BlockPos.m_121990_(
                    pos.m_122013_(3).m_122025_(7).m_6625_(8),
                    pos.m_122020_(3).m_122025_(7).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
            // This is the m_122030_(7) row.
            BlockPos.m_121990_(
                    pos.m_122013_(3).m_122030_(7).m_6625_(8),
                    pos.m_122020_(3).m_122030_(7).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                            && !state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, true
                ));
            });
        }
    }

    /**
     * Closes the same rows as openDoors with the same counts, but the schedule is reversed. Row 0
     * closes at 16 and rows ±7 at 51, so on a descending timer the outer rows close first and row
     * 0 closes last. It uses SoundEvents.f_12312_ where openDoors uses f_12311_.
     */
    @Override
    public void closeDoors(Level level, BlockPos pos, int timer) {
        // This is the only closing stage that also places a block.
        if (timer == 16) {
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // The door is placed before the row loop. If pos.m_6625_(8) lies in row 0, the loop
            // then finds EXTRACTION_DOOR there and skips it because it is no longer a grate.
            level.m_46597_(
                    pos.m_6625_(8),
                    ArcBlockInit.EXTRACTION_DOOR.get().m_49966_()
            );
            // These are the same row 0 corners as the matching opening stage.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122025_(0).m_6625_(8),
                    pos.m_122020_(7).m_122030_(0).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                // The test is the reverse of the opening one: only grates that are currently OPEN
                // are set back to false, so closed grates and other blocks cause no write.
                if (
                    state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                    && state.m_61143_(ExtractionGrateBlock.OPEN)
            ) level.m_46597_(doorPos, state.m_61124_(
                    ExtractionGrateBlock.OPEN, false
            ));
            });
        } else if (timer == 21) {
            // Rows ±1 close at 21, one step after row 0 in timer value.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(1) row with count 7.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122025_(1).m_6625_(8),
                    pos.m_122020_(7).m_122025_(1).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(1) row with count 7.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122030_(1).m_6625_(8),
                    pos.m_122020_(7).m_122030_(1).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        } else if (timer == 26) {
            // Rows ±2 close at 26, still with count 7.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(2) row.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122025_(2).m_6625_(8),
                    pos.m_122020_(7).m_122025_(2).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(2) row.
            BlockPos.m_121990_(
                    pos.m_122013_(7).m_122030_(2).m_6625_(8),
                    pos.m_122020_(7).m_122030_(2).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        } else if (timer == 31) {
            // Rows ±3 close at 31 with count 6.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(3) row.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122025_(3).m_6625_(8),
                    pos.m_122020_(6).m_122025_(3).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(3) row.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122030_(3).m_6625_(8),
                    pos.m_122020_(6).m_122030_(3).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        } else if (timer == 36) {
            // Rows ±4 close at 36 with count 6.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(4) row.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122025_(4).m_6625_(8),
                    pos.m_122020_(6).m_122025_(4).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(4) row.
            BlockPos.m_121990_(
                    pos.m_122013_(6).m_122030_(4).m_6625_(8),
                    pos.m_122020_(6).m_122030_(4).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        } else if (timer == 41) {
            // Rows ±5 close at 41 with count 5.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(5) row.
            BlockPos.m_121990_(
                    pos.m_122013_(5).m_122025_(5).m_6625_(8),
                    pos.m_122020_(5).m_122025_(5).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(5) row.
            BlockPos.m_121990_(
                    pos.m_122013_(5).m_122030_(5).m_6625_(8),
                    pos.m_122020_(5).m_122030_(5).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        } else if (timer == 46) {
            // Rows ±6 close at 46 with count 4.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(6) row.
            BlockPos.m_121990_(
                    pos.m_122013_(4).m_122025_(6).m_6625_(8),
                    pos.m_122020_(4).m_122025_(6).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(6) row.
            BlockPos.m_121990_(
                    pos.m_122013_(4).m_122030_(6).m_6625_(8),
                    pos.m_122020_(4).m_122030_(6).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        } else if (timer == 51) {
            // Rows ±7 close at 51 with count 3. These rows opened at 16, the mirror value.
            level.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_12312_,
                    SoundSource.BLOCKS,
                    2.0f,
                    1.0f
            );
            // This is the m_122025_(7) row.
            BlockPos.m_121990_(
                    pos.m_122013_(3).m_122025_(7).m_6625_(8),
                    pos.m_122020_(3).m_122025_(7).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
            // This is the m_122030_(7) row.
            BlockPos.m_121990_(
                    pos.m_122013_(3).m_122030_(7).m_6625_(8),
                    pos.m_122020_(3).m_122030_(7).m_6625_(8)
            ).forEach(doorPos -> {
                BlockState state = level.m_8055_(doorPos);
                if (
                        state.m_60734_() == ArcBlockInit.EXTRACTION_GRATE.get()
                                && state.m_61143_(ExtractionGrateBlock.OPEN)
                ) level.m_46597_(doorPos, state.m_61124_(
                        ExtractionGrateBlock.OPEN, false
                ));
            });
        }
    }

    /**
     * Runs the superclass arrival behaviour and then plays the EXTRACT_HORN sound at the vent.
     */
    @Override
    public void arrive(Level level, BlockPos pos) {
        // The superclass logic runs first, so the horn plays only after it returns normally.
        super.arrive(level, pos);
        // The horn passes 12.0f, twice the 6.0f given to the countdown beep, on the same AMBIENT
        // source.
        level.m_5594_(
                null,
                pos,
                ArcSoundInit.EXTRACT_HORN.get(),
                SoundSource.AMBIENT,
                12.0f,
                1.0f
        );
    }

    /**
     * Teleports each player found by the entity search whose m_20183_ position equals one of the
     * listed block positions. The search box is a coarse pre-filter, and the position list sets
     * the exact catchment.
     */
    @Override
    public void extract(Level level, BlockPos pos) {
        // The candidate box spans offsets -14 to 14 on x and z and -27 to -7 on y, so a player
        // standing in the layer at -8 overlaps it. The filter keeps only Player entities for which
        // both m_7500_ and m_5833_ are false.
        List<Entity> players = level.m_6249_(
                (Entity) null,
                new AABB(
                        pos.m_7918_(-14, -27, -14),
                        pos.m_7918_(14, -7, 14)
                ),
                p -> p instanceof Player player && (!player.m_7500_() && !player.m_5833_())
        );
        players.removeIf((p) -> !(p instanceof Player));
        // The list keeps duplicates, since it is an ArrayList filled from overlapping boxes.
        List<BlockPos> positions = new ArrayList<>();
        // This is the main body. Its corners differ by 24 on x and z and by 17 on y, from -27 up
        // to -10, inside the ±14 search box.
        BlockPos.m_121990_(
                pos.m_7918_(-12, -27, -12),
                pos.m_7918_(12, -10, 12)
        ).forEach(pos1 -> positions.add(pos1.m_7949_()));
        // The layers at -9 and -8 use three narrower corner pairs: 8 by 3, 3 by 8 and 6 by 6 on x
        // and z. This gives a plus shape over a square. A player at offset (10, -8, 10) is inside
        // the search box but outside all three, so they are not moved.
        BlockPos.m_121990_(
                pos.m_7918_(-8, -9, -3),
                pos.m_7918_(8, -8, 3)
        ).forEach(pos1 -> positions.add(pos1.m_7949_()));
        // This is the second arm of the plus shape, with the x and z limits swapped from the box
        // above.
        BlockPos.m_121990_(
                pos.m_7918_(-3, -9, -8),
                pos.m_7918_(3, -8, 8)
        ).forEach(pos1 -> positions.add(pos1.m_7949_()));
        // The square overlaps both arms. A point such as offset (0, -8, 0) falls within all three
        // pairs, so it is listed three times.
        BlockPos.m_121990_(
                pos.m_7918_(-6, -9, -6),
                pos.m_7918_(6, -8, 6)
        ).forEach(pos1 -> positions.add(pos1.m_7949_()));
        // Every matching player is compared against every list entry, and the scan does not stop
        // at a match.
        for (Entity player : players) {
            positions.forEach((blockPos) -> {
                // A listed position that appears more than once teleports the player once per
                // copy, always to the same target, so the end position is unchanged.
                if (blockPos.equals(player.m_20183_())) {
                    // The target is read from CommonConfig on each match rather than once per
                    // call.
                    BlockPos tpPos = CommonConfig.getExtractPos();
                    player.m_6021_(
                            tpPos.m_123341_(),
                            tpPos.m_123342_(),
                            tpPos.m_123343_()
                    );
                }
            });
        }
    }
}
