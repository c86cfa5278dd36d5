/*
 * A block that players fill with one configured resource item, one item per interaction, until it
 * holds a set number of items. The block state carries the stored count, a 0-10 fill level derived
 * from it, and a facing direction. On the server, a matching held item is consumed, the count and
 * fill level are written back, and the player sees how many are still needed. Reaching capacity
 * plays a success sound. Any other item plays a fail sound instead. The facing picks one of four
 * 10-pixel-deep collision boxes and is kept correct under rotation and mirroring.
 */
package net.selterel.arcraiders.common.block;

import java.util.function.Supplier;

import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ResourceFuelBlock extends Block {
	/**
	 * Resolved through get() on each interaction, both to match the held item and to name it in
	 * the status message.
	 */
	private final Supplier<Item> resource;
	/**
	 * The number of items that fill the block; a full block ignores further interactions.
	 */
	private final int cap;

	public ResourceFuelBlock(BlockBehaviour.Properties pProperties, Supplier<Item> item, int size) {
		super(pProperties);
		resource = item;
		cap = size;
		m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(PROGRESS, 0).m_61124_(AMOUNT, 0));
	}
	
	public static final IntegerProperty AMOUNT = IntegerProperty.m_61631_("amount", 0, 40);
	public static final IntegerProperty PROGRESS = IntegerProperty.m_61631_("progress", 0, 10);
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	@Override
	public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer,
			InteractionHand pHand, BlockHitResult pHit) {
		// Once full, interaction passes straight away, with no sound and no message.
		if(pState.m_61143_(AMOUNT) == cap) {
			return InteractionResult.PASS;
		}
		ItemStack stack = pPlayer.m_21120_(pHand);
		if(stack.m_41720_() == resource.get()) {
			// Only the server changes the stack and the block state; the client still returns
			// SUCCESS for a matching item.
			if(!pLevel.f_46443_) {
				int space = cap - pState.m_61143_(AMOUNT);
				if(space <= 0) return InteractionResult.PASS;
				int toInsert = 1;
				stack.m_41774_(toInsert);
				// The count after this insert: with cap 20 and 7 stored, amount is 8, progress
				// below is round(8/20*10)=4, and the message reports 12 remaining.
				int amount = pState.m_61143_(AMOUNT)+toInsert;
				// fill level scaled to the 0-10 progress range
				int progress = Math.round((float)amount/cap*10f);
				pPlayer.m_5661_(Component.m_237113_("Requires "+(cap-amount)+" "+resource.get().m_7968_().m_41786_().getString()), true);
				// The success sound plays only on the insert that brings the count exactly to cap.
				if(amount == cap) pLevel.m_5594_(null, pPos, ArcSoundInit.TERMINAL_SUCCESS.get(), SoundSource.BLOCKS, 1f, 1f);
				// Count and fill level are written together so the stored state always matches the
				// count.
				BlockState newState = pState.m_61124_(AMOUNT, Math.min(amount, cap)).m_61124_(PROGRESS, progress);
				pLevel.m_46597_(pPos, newState);
			}
			return InteractionResult.SUCCESS;
		}
		// For any other item this branch runs on both sides, and it consumes nothing. remaining
		// holds the item count still needed.
		int amount = pState.m_61143_(AMOUNT);
		int remaining = cap - amount;
		pLevel.m_5594_(null, pPos, ArcSoundInit.TERMINAL_FAIL.get(), SoundSource.BLOCKS, 1f, 1f);
		pPlayer.m_5661_(Component.m_237113_("Requires "+remaining+" "+resource.get().m_7968_().m_41786_().getString()), true);
		return InteractionResult.PASS;
	}

	/**
	 * Each box is 10 pixels deep along the facing axis and sits against one side of the cell, e.g.
	 * EAST spans x 0-10 and NORTH spans z 6-16.
	 */
	protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D,
			10.0D, 16.0D, 16.0D);
	protected static final VoxelShape WEST_AABB = Block.m_49796_(6.0D, 0.0D, 0.0D,
			16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SOUTH_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D,
			16.0D, 16.0D, 10.0D);
	protected static final VoxelShape NORTH_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D,
			16.0D, 16.0D, 16.0D);

	/**
	 * Facings other than the four horizontal ones fall through to the parent shape.
	 */
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {

		Direction direction = pState.m_61143_(FACING);
		switch (direction) {
			case NORTH -> {
				return NORTH_AABB;
			}
			case EAST -> {
				return EAST_AABB;
			}
			case SOUTH -> {
				return SOUTH_AABB;
			}
			case WEST -> {
				return WEST_AABB;
			}
		}

		return super.m_5940_(pState, pLevel, pPos, pContext);
	}
	
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		// Starts from the default state, so a placed block holds 0 items, and faces back toward
		// the placing player.
		return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
	}
	
	public BlockState m_6843_(BlockState pState, Rotation pRot) {
		return pState.m_61124_(FACING, pRot.m_55954_(pState.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState pState, Mirror pMirror) {
		// The mirror is turned into a rotation, which is then applied to the whole state.
		return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
	}
	
	/**
	 * All three properties must be registered here, because the constructor and the interaction
	 * code set each of them.
	 */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
	      super.m_7926_(pBuilder.m_61104_(FACING).m_61104_(AMOUNT).m_61104_(PROGRESS));
	}

}
