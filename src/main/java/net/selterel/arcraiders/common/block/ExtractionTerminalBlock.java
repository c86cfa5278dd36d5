/*
 * Turns player interactions into progress on an ExtractionTerminalBlockEntity and keeps a
 * horizontal FACING property in the block state. On interaction, the handler looks up the entity
 * at the clicked position. Where f_46443_ is false and the entity's canUse allows it, the handler
 * adds 6 progress and plays the TERMINAL_KEY sound. The ticker forwards to
 * ExtractionTerminalBlockEntity.tick only when f_46443_ is false, so the same side that adds
 * progress also runs the ticking.
 */
package net.selterel.arcraiders.common.block;

import net.selterel.arcraiders.common.blockentity.ExtractionTerminalBlockEntity;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ExtractionTerminalBlock extends BaseEntityBlock {
    /**
     * FACING is registered in the state builder at the bottom of this class and defaulted to NORTH
     * in the constructor, so every state of this block carries it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;


    public ExtractionTerminalBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The superclass handler runs only when the entity at pPos is not an
        // ExtractionTerminalBlockEntity.
        if (pLevel.m_7702_(pPos) instanceof ExtractionTerminalBlockEntity entity) {
            if (!pLevel.f_46443_) {
                if (entity.canUse(pLevel)) {
                    // Each accepted interaction adds a fixed 6; any cap on progress and the canUse
                    // rule are kept in the block entity.
                    entity.addProgress(6);
                    // Pitch is a random value r scaled as r * 0.2 + 0.9, so r = 0.5 gives a pitch
                    // of 1.0.
                    pLevel.m_5594_(null, pPos, ArcSoundInit.TERMINAL_KEY.get(), SoundSource.BLOCKS, 1.0F, pPlayer.m_217043_().m_188501_() * 0.2F + 0.9F);
                }
                // SUCCESS is returned even when canUse refuses, so a refused interaction is still
                // reported as handled.
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new ExtractionTerminalBlockEntity(pPos, pState);
    }


    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker is returned when f_46443_ is true; otherwise m_152132_ gets the requested
        // type, the registered EXTRACTION_TERMINAL type and a lambda forwarding to
        // ExtractionTerminalBlockEntity.tick.
        return pLevel.f_46443_? null :
                m_152132_(pBlockEntityType, ArcBlockEntityInit.EXTRACTION_TERMINAL.get(),
                        (level, pos, state, blockEntity) -> ExtractionTerminalBlockEntity.tick(level, pos, state, blockEntity));
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING must be added here for the constructor's default state, which sets FACING, to be
        // valid.
        super.m_7926_(pBuilder.m_61104_(FACING));
    }
}
