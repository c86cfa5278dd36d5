/*
 * Places a block that owns an ExtractionElevatorBlockEntity. On the server it drives that entity
 * every tick through the static AbstractExtractionElevatorBlockEntity.tick, and the client gets no
 * ticker.
 */
package net.selterel.arcraiders.common.block;

import net.selterel.arcraiders.common.blockentity.AbstractExtractionElevatorBlockEntity;
import net.selterel.arcraiders.common.blockentity.ExtractionElevatorBlockEntity;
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

public class ExtractionElevatorBlock extends BaseEntityBlock {

	public ExtractionElevatorBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
	}
	
	@Override
	@Nullable
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new ExtractionElevatorBlockEntity(pPos, pState);
	}
	
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		// Client levels (f_46443_ set) get null. The m_152132_ helper hands back the ticker only
		// when pBlockEntityType matches EXTRACTION_ELEVATOR, and null for any other type.
		return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ArcBlockEntityInit.EXTRACTION_ELEVATOR.get(), (level, state, pos, blockEntity) -> AbstractExtractionElevatorBlockEntity.tick(level, state, pos, blockEntity));
	}
	
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
	
}
