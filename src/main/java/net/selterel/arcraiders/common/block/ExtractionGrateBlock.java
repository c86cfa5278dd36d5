/*
 * Defines a block whose shape is a thin full-width slab at the top of the space while OPEN is
 * false and empty once OPEN is true. Each placement picks a random variant from 0 to 3. The
 * default state is closed with variant 0.
 */
package net.selterel.arcraiders.common.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ExtractionGrateBlock extends Block {

	public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
	public static final IntegerProperty TYPE = IntegerProperty.m_61631_("variant", 0, 3);
	
	/**
	 * Spans y 14 to 16 in sixteenths, so only the top eighth of the block is solid while closed.
	 */
	protected static final VoxelShape AABB_CLOSED = Block.m_49796_(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape AABB_EMPTY = Shapes.m_83040_();
	
	public ExtractionGrateBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
		this.m_49959_(this.m_49966_().m_61124_(OPEN, Boolean.valueOf(false)).m_61124_(TYPE, 0));
	}
	
	@Override
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
		if (!pState.m_61143_(OPEN)) {
			return AABB_CLOSED;
		} else {
			return AABB_EMPTY;
		}
	}
	
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockState blockstate = super.m_5573_(context);
		if (blockstate == null) {
			return null;
		} else {
			// nextInt(4) gives 0 to 3, matching TYPE's declared range, so the value is always
			// accepted. The roll is independent for each placement.
			return blockstate.m_61124_(TYPE, new Random().nextInt(4));
		}
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		// OPEN and TYPE are added before the builder is handed to the parent; without them the
		// default state and placement could not set either property.
		super.m_7926_(pBuilder.m_61104_(OPEN).m_61104_(TYPE));
	}
	
}
