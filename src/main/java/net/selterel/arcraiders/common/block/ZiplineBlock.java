/*
 * A thin, full-height vertical post 3 pixels square, centred in its cell, that can hold still
 * water. When an entity that is off the ground overlaps a 0.4-block cube at the post's centre, the
 * block applies the entity's stuck-in-block handling to it, with per-axis factors 2, 7 and 2.
 * Placing the block into a water source waterlogs it, and a waterlogged state reports still water
 * as its fluid. Pathfinding treats it as impassable for every path type.
 */
package net.selterel.arcraiders.common.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ZiplineBlock extends Block implements SimpleWaterloggedBlock {
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	public ZiplineBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
		// WATERLOGGED is the only state property, so this default is the complete default state.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
	}

	protected static final VoxelShape Y_AXIS_AABB = Block.m_49796_(6.5D, 0.0D, 6.5D, 9.5D, 16.0D, 9.5D);

	/**
	 * The shape is the same for every state, including waterlogged ones.
	 */
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
		return Y_AXIS_AABB;
	}

	@Override
	public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
		// Half the edge of the centre cube: 0.2 on each side of the block centre gives a 0.4-block
		// cube.
		float halfSize = 0.2F;
		// airborne entities touching the core of the line get slowed onto it
		if (pEntity.m_20191_().m_82335_(pPos.m_252807_().m_82492_(halfSize, halfSize, halfSize), pPos.m_252807_().m_82520_(halfSize, halfSize, halfSize)) && !pEntity.m_20096_()) {
			// The factors differ by axis, with 7 vertically against 2 horizontally.
			pEntity.m_7601_(pState, new Vec3(2.0D, 7.0D, 2.0D));
		}
	}
	
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
		// Only the water source fluid counts; flowing water and other fluids leave the block dry.
		boolean inWater = fluidstate.m_76152_() == Fluids.f_76193_;
		return super.m_5573_(pContext).m_61124_(WATERLOGGED, Boolean.valueOf(inWater));
	}
	
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
	      pBuilder.m_61104_(WATERLOGGED);
	}

	public FluidState m_5888_(BlockState pState) {
		// A waterlogged block reports a still water source; otherwise it defers to the parent
		// fluid state.
		return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
	}
	
	/**
	 * Returning false for every path type stops mobs from planning routes through the post.
	 */
	public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
		return false;
	}
}
