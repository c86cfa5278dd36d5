/*
 * Places an ExtractionVentBlockEntity and drives it through the shared
 * AbstractExtractionElevatorBlockEntity.tick instead of a vent-specific method. The block has no
 * state properties of its own, so all vent state lives in the block entity. The ticker is only
 * handed out when f_46443_ is false.
 */
package net.selterel.arcraiders.common.block;

import net.selterel.arcraiders.common.blockentity.AbstractExtractionElevatorBlockEntity;
import net.selterel.arcraiders.common.blockentity.ExtractionVentBlockEntity;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ExtractionVentBlock extends BaseEntityBlock {


    public ExtractionVentBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed vent gets its own entity instance, which holds the state this block does
        // not.
        return new ExtractionVentBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The vent is ticked by the abstract elevator's static tick, so any change to that method
        // also changes how vents behave.
        return pLevel.f_46443_? null :
                m_152132_(pBlockEntityType, ArcBlockEntityInit.EXTRACTION_VENT.get(),
                        (level, pos, state, blockEntity) -> AbstractExtractionElevatorBlockEntity.tick(level, pos, state, blockEntity));
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // Returning MODEL replaces the BaseEntityBlock default so that the block's model is drawn.
        return RenderShape.MODEL;
    }
}
