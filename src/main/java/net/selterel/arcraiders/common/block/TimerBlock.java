/*
 * A block with a TimerTileEntity attached, whose state holds a 0-12 progress value, an active flag
 * and a facing direction. The world asks this block for a block entity and a ticker. It gets a
 * ticker only on the server, and only for the registered TIMER type, and each tick is handed to
 * TimerTileEntity.tick. Placement turns the block toward the player and leaves progress at 0 and
 * active off.
 */
package net.selterel.arcraiders.common.block;

import net.selterel.arcraiders.common.blockentity.TimerTileEntity;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jetbrains.annotations.Nullable;

public class TimerBlock extends BaseEntityBlock {
	public static final IntegerProperty PROGRESS = IntegerProperty.m_61631_("progress", 0, 12);
	public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	
	public TimerBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
		this.m_49959_(this.m_49966_().m_61124_(PROGRESS, 0).m_61124_(ACTIVE, false).m_61124_(FACING, Direction.NORTH));
	}
	
	/**
	 * BaseEntityBlock renders nothing by default, so returning MODEL is what makes the block's
	 * model draw.
	 */
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
	
	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new TimerTileEntity(pPos, pState);
	}
	
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState,
			BlockEntityType<T> pBlockEntityType) {
		
		// On the client there is no ticker. On the server the helper returns a ticker only when
		// the requested type is the registered TIMER type, which is why the cast to
		// TimerTileEntity matches.
		return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ArcBlockEntityInit.TIMER.get(), (level, pos, state, blockEntity) -> {
			TimerTileEntity.tick(level, pos, state, (TimerTileEntity) blockEntity);
		});
	}
	
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		// The parent placement state is skipped, so the block starts from its default state with
		// progress 0 and active false, and faces back toward the player.
		return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
	}
	
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		super.m_7926_(pBuilder.m_61104_(PROGRESS).m_61104_(ACTIVE).m_61104_(FACING));
	}
	
}
