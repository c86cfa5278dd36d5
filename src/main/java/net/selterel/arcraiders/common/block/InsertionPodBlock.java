/*
 * Places an InsertionPodBlockEntity and leaves all pod behaviour to it. The block has no state
 * properties. Only when f_46443_ is false does it return a ticker that forwards to
 * InsertionPodBlockEntity.tick for the INSERTION_POD type.
 */
package net.selterel.arcraiders.common.block;

import net.selterel.arcraiders.common.blockentity.InsertionPodBlockEntity;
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

public class InsertionPodBlock extends BaseEntityBlock {

    public InsertionPodBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new InsertionPodBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // When f_46443_ is true no ticker exists, so the pod entity never runs tick on that side.
        return pLevel.f_46443_? null : m_152132_(pBlockEntityType, ArcBlockEntityInit.INSERTION_POD.get(),
                (level, pos, state, blockEntity) -> InsertionPodBlockEntity.tick(level, pos, state, blockEntity));
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // MODEL replaces the BaseEntityBlock default so that the pod's model is rendered.
        return RenderShape.MODEL;
    }
}
