/*
 * Implements a wall button that calls an extraction through the ExtractionCallBlockEntity it
 * creates. A server-side press succeeds only while the button is unpowered and the block entity,
 * if present, allows a call. It then sets POWERED, notifies neighbours, plays the click and
 * extraction sounds, marks the block entity as called and schedules a release tick. A refused
 * press instead sends the player the remaining cooldown, arrival or departure time. The release
 * tick clears POWERED, notifies neighbours again and plays the release sound.
 */
package net.selterel.arcraiders.common.block;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.blockentity.ExtractionCallBlockEntity;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ExtractionCallButtonBlock extends BaseEntityBlock {

	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	
	/**
	 * Coordinates are in sixteenths of a block. Each unpressed shape is a plate 6 wide, 4 tall and
	 * 2 deep against the side opposite its FACING, so NORTH_AABB spans z 14 to 16.
	 */
	protected static final VoxelShape NORTH_AABB = Block.m_49796_(5.0D, 6.0D, 14.0D, 11.0D, 10.0D, 16.0D);
	protected static final VoxelShape SOUTH_AABB = Block.m_49796_(5.0D, 6.0D, 0.0D, 11.0D, 10.0D, 2.0D);
	protected static final VoxelShape WEST_AABB = Block.m_49796_(14.0D, 6.0D, 5.0D, 16.0D, 10.0D, 11.0D);
	protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 6.0D, 5.0D, 2.0D, 10.0D, 11.0D);
	protected static final VoxelShape PRESSED_NORTH_AABB = Block.m_49796_(5.0D, 6.0D, 15.0D, 11.0D, 10.0D, 16.0D);
	protected static final VoxelShape PRESSED_SOUTH_AABB = Block.m_49796_(5.0D, 6.0D, 0.0D, 11.0D, 10.0D, 1.0D);
	protected static final VoxelShape PRESSED_WEST_AABB = Block.m_49796_(15.0D, 6.0D, 5.0D, 16.0D, 10.0D, 11.0D);
	protected static final VoxelShape PRESSED_EAST_AABB = Block.m_49796_(0.0D, 6.0D, 5.0D, 1.0D, 10.0D, 11.0D);
	
	/**
	 * Delay in game ticks between a press and the scheduled release in m_213897_. While it runs
	 * the button stays POWERED, so further presses are refused.
	 */
	private final int ticksToStayPressed;
	
	public ExtractionCallButtonBlock(BlockBehaviour.Properties pProperties, int pTicksToStayPressed) {
		super(pProperties);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, Boolean.valueOf(false)));
		this.ticksToStayPressed = pTicksToStayPressed;
	}

	/**
	 * BaseEntityBlock otherwise renders nothing, so MODEL is needed to draw the block's baked
	 * model.
	 */
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new ExtractionCallBlockEntity(pPos, pState);
	}

	@Override
	public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
		// The client returns SUCCESS without touching any state; the server branch below decides
		// the outcome.
		if (pLevel.f_46443_) {
			return InteractionResult.SUCCESS;
		} else if (!pState.m_61143_(POWERED) && (!(pLevel.m_7702_(pPos) instanceof ExtractionCallBlockEntity entity) || entity.canCall(pLevel))) {
			this.press(pState, pLevel, pPos);
			this.playSound(pPlayer, pLevel, pPos, true);
			pLevel.m_142346_(pPlayer, GameEvent.f_223702_, pPos);
			if (pLevel.m_7702_(pPos) instanceof ExtractionCallBlockEntity callEntity) {
				callEntity.setCalled(pLevel);
			}
			// Passing a null player lets every nearby listener hear it, including the presser.
			// Volume 12 stretches its audible range far past a normal block sound.
			pLevel.m_5594_(null, pPos, ArcSoundInit.EXTRACT.get(), SoundSource.AMBIENT, 12.0F, 1.0F);
			return InteractionResult.CONSUME;
		} else {
			// Refused presses land here, including presses while still POWERED. Each status check
			// is independent, so more than one message can be sent.
			if (pLevel.m_7702_(pPos) instanceof ExtractionCallBlockEntity callEntity) {
				if (callEntity.onCooldown(pLevel)) {
					pPlayer.m_213846_(Component.m_237113_("Extraction on cooldown for: " + formatTicks(callEntity.getTimer(pLevel))));
				}
				if (callEntity.isArriving(pLevel)) {
					pPlayer.m_213846_(Component.m_237113_("Extraction inbound in: " + formatTicks(callEntity.getTimer(pLevel))));
				}
				if (callEntity.isLeaving(pLevel)) {
					pPlayer.m_213846_(Component.m_237113_("Extraction leaving in: " + formatTicks(callEntity.getTimer(pLevel))));
				}
			}
			return InteractionResult.PASS;
		}
	}
	
	/**
	 * Converts game ticks at 20 per second, truncating. For example, 1190 ticks gives 59 seconds,
	 * and 2500 ticks is 125 seconds, which is shown as 2 minutes since 125/60 truncates to 2.
	 */
	public static String formatTicks(int ticks) {
		int seconds = ticks/20;
		if (seconds < 60) {
			return seconds + " seconds";
		} else {
			return seconds/60 + " minutes";
		}
	}
	
	public void press(BlockState pState, Level pLevel, BlockPos pPos) {
		// Flag 3 both notifies neighbours and sends the new state to clients.
		pLevel.m_7731_(pPos, pState.m_61124_(POWERED, Boolean.valueOf(true)), 3);
		this.updateNeighbours(pState, pLevel, pPos);
		pLevel.m_186460_(pPos, this, this.ticksToStayPressed);
	}
	
	@Override
	public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRand) {
		if (pState.m_61143_(POWERED)) {
			this.checkPressed(pState, pLevel, pPos);
		}
	}
	
	protected void checkPressed(BlockState pState, Level pLevel, BlockPos pPos) {
		boolean isPowered = pState.m_61143_(POWERED);
		if (isPowered) {
			// Release mirrors press: clear POWERED, update neighbours, then play the release sound
			// to everyone, since no player is passed.
			pLevel.m_7731_(pPos, pState.m_61124_(POWERED, Boolean.valueOf(false)), 3);
			this.updateNeighbours(pState, pLevel, pPos);
			this.playSound(null, pLevel, pPos, false);
			pLevel.m_142346_(null, GameEvent.f_223703_, pPos);
		}
	}
	
	/**
	 * pIsOn only picks the sound: press passes true and release passes false.
	 */
	protected void playSound(@Nullable Player pPlayer, LevelAccessor pLevel, BlockPos pPos, boolean pIsOn) {
		pLevel.m_247517_(pPlayer, pPos, this.getSound(pIsOn), SoundSource.BLOCKS);
	}
	
	protected SoundEvent getSound(boolean pIsOn) {
		return pIsOn ? SoundEvents.f_12444_ : SoundEvents.f_12443_;
	}

	@Override
	public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
		// Only a replacement by a different block reaches the neighbour update and the super call.
		// A POWERED or FACING change and a piston move do not.
		if (!pIsMoving && !pState.m_60713_(pNewState.m_60734_())) {
			// Repeats the neighbour notification of a press when a powered button is removed.
			if (pState.m_61143_(POWERED)) {
				this.updateNeighbours(pState, pLevel, pPos);
			}
			super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
		}
	}
	
	private void updateNeighbours(BlockState pState, Level pLevel, BlockPos pPos) {
		// Notifies around the button's own position, then around the block one step opposite
		// FACING, which is the block the shape rests against.
		pLevel.m_46672_(pPos, this);
		pLevel.m_46672_(pPos.m_121945_(pState.m_61143_(FACING).m_122424_()), this);
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		// FACING and POWERED must be registered here for the state lookups and m_61124_ calls in
		// this class to work.
		pBuilder.m_61104_(FACING, POWERED);
	}
	
	@Override
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
		Direction direction = pState.m_61143_(FACING);
		// A POWERED button has a pressed shape, 1 pixel deep against the same face instead of
		// 2.
		boolean powered = pState.m_61143_(POWERED);
		return switch (direction) {
		case EAST -> powered ? PRESSED_EAST_AABB : EAST_AABB;
		case WEST -> powered ? PRESSED_WEST_AABB : WEST_AABB;
		case SOUTH -> powered ? PRESSED_SOUTH_AABB : SOUTH_AABB;
		case NORTH -> powered ? PRESSED_NORTH_AABB : NORTH_AABB;
		// Any other direction falls back to the unpressed north shape, even when powered.
		default -> NORTH_AABB;
		};
	}
	
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		// Tries directions in the order the context supplies them, skipping any whose axis fails
		// m_122479_. FACING becomes the opposite, so NORTH yields FACING SOUTH and SOUTH_AABB on
		// the north side of the space.
		for(Direction direction : pContext.m_6232_()) {
			if (direction.m_122434_().m_122479_()) {
				BlockState blockstate = this.m_49966_().m_61124_(FACING, direction.m_122424_());

				// The first candidate that passes the m_60710_ check at the clicked position wins;
				// if none does, null cancels the placement.
				if (blockstate.m_60710_(pContext.m_43725_(), pContext.m_8083_())) {
					return blockstate;
				}
			}
		}

		return null;
	}
	
}
