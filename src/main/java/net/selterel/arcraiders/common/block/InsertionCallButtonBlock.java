/*
 * Implements a wall button that, on a ServerLevel, sets POWERED for a configured number of ticks,
 * notifies neighbours, plays click sounds and tells its InsertionCallBlockEntity it was called. A
 * press goes through only while the button is unpowered and the entity's canCall allows it. press
 * writes the powered state and passes ticksToStayPressed to m_186460_; m_213897_ later calls
 * checkPressed, which clears POWERED, notifies neighbours again and plays the release sound.
 * FACING picks one of eight shapes and the neighbour to update, and placement derives FACING from
 * the context's directions.
 */
package net.selterel.arcraiders.common.block;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.blockentity.InsertionCallBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

public class InsertionCallButtonBlock extends BaseEntityBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Each unpressed shape is 2 deep against one side, for example NORTH spans 14 to 16 on z. The
     * pressed variants below are 1 deep (15 to 16), so a powered button sits flatter.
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
     * This is how long POWERED stays true after a press; press hands it to m_186460_ as the delay
     * before m_213897_ runs.
     */
    private final int ticksToStayPressed;


    public InsertionCallButtonBlock(BlockBehaviour.Properties pProperties, int pTicksToStayPressed) {
        super(pProperties);
        // New buttons start facing NORTH and unpowered.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(POWERED, Boolean.FALSE));
        this.ticksToStayPressed = pTicksToStayPressed;
    }


    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new InsertionCallBlockEntity(pPos, pState);
    }


    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Levels other than ServerLevel return SUCCESS without touching anything, so all state
        // changes and the canCall check happen only on the server branch.
        if (!(pLevel instanceof ServerLevel)) {
            return InteractionResult.SUCCESS;
        } else {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            // The button must be unpowered. If the entity at pPos is missing or of another type,
            // canCall is not consulted and the press still proceeds.
            if (!pState.m_61143_(POWERED) && (!(blockEntity instanceof InsertionCallBlockEntity) || ((InsertionCallBlockEntity) blockEntity).canCall((ServerLevel) pLevel))) {
                press(pState, pLevel, pPos);
                this.playSound(pPlayer, pLevel, pPos, true);
                pLevel.m_142346_(pPlayer, GameEvent.f_223702_, pPos);

                // The entity is looked up again after press. setCalled runs only when an
                // InsertionCallBlockEntity is present, so a button without one presses without
                // calling.
                if (pLevel.m_7702_(pPos) instanceof InsertionCallBlockEntity insertionCall) {
                    insertionCall.setCalled(pLevel);
                }
                return InteractionResult.CONSUME;
            } else {
                // A button that is already powered, or that canCall refuses, gives PASS.
                return InteractionResult.PASS;
            }
        }
    }


    public void press(BlockState pState, Level pLevel, BlockPos pPos) {
        // press does not check POWERED itself; the interaction handler above guards against
        // pressing twice.
        pLevel.m_7731_(pPos, pState.m_61124_(POWERED, true), 3);
        this.updateNeighbours(pState, pLevel, pPos);
        // Schedules the release; without this call POWERED would never be cleared.
        pLevel.m_186460_(pPos, this, this.ticksToStayPressed);
    }


    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Does nothing if POWERED was already cleared before this tick.
        if (pState.m_61143_(POWERED)) {
            this.checkPressed(pState, pLevel, pPos);
        }
    }

    protected void checkPressed(BlockState pState, Level pLevel, BlockPos pPos) {
        boolean isPowered = pState.m_61143_(POWERED);
        if (isPowered) {
            // Neighbours are notified with the old pState after the write, which is harmless
            // because updateNeighbours reads only FACING and FACING does not change.
            pLevel.m_7731_(pPos, pState.m_61124_(POWERED, false), 3);
            this.updateNeighbours(pState, pLevel, pPos);
            this.playSound(null, pLevel, pPos, false);
            pLevel.m_142346_(null, GameEvent.f_223703_, pPos);
        }
    }

    /**
     * pIsOn is passed on to getSound. It is true for the press sound and false for the release
     * sound.
     */
    protected void playSound(@Nullable Player pPlayer, LevelAccessor pLevel, BlockPos pPos, boolean pIsOn) {
        pLevel.m_247517_(pPlayer, pPos, this.getSound(pIsOn), SoundSource.BLOCKS);
    }

    protected SoundEvent getSound(boolean pIsOn) {
        return pIsOn ? SoundEvents.f_12444_ : SoundEvents.f_12443_;
    }


    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // This only acts when the block is replaced by a different block and is not moving. A
        // powered button notifies neighbours before the superclass handling, and nothing at all
        // happens otherwise.
        if (!pIsMoving && !pState.m_60713_(pNewState.m_60734_())) {
            if (pState.m_61143_(POWERED)) {
                this.updateNeighbours(pState, pLevel, pPos);
            }

            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }


    private void updateNeighbours(BlockState pState, Level pLevel, BlockPos pPos) {
        pLevel.m_46672_(pPos, this);
        // Notifies both the button's own position and the neighbour one step in
        // FACING.m_122424_().
        pLevel.m_46672_(pPos.m_121945_(pState.m_61143_(FACING).m_122424_()), this);
    }


    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, POWERED);
    }


    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        boolean powered = pState.m_61143_(POWERED);
        // POWERED selects the thinner pressed shape. Any direction other than the four listed
        // falls back to NORTH_AABB.
        return switch (direction) {
            case EAST -> powered ? PRESSED_EAST_AABB : EAST_AABB;
            case WEST -> powered ? PRESSED_WEST_AABB : WEST_AABB;
            case SOUTH -> powered ? PRESSED_SOUTH_AABB : SOUTH_AABB;
            case NORTH -> powered ? PRESSED_NORTH_AABB : NORTH_AABB;
            default -> NORTH_AABB;
        };
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Walks the context's directions in order and returns the first state whose direction has
        // a horizontal axis and passes m_60710_. It returns null when none pass.
        for (Direction direction : pContext.m_6232_()) {
            if (direction.m_122434_().m_122479_()) {
                BlockState blockstate = this.m_49966_().m_61124_(FACING, direction.m_122424_());
                if (blockstate.m_60710_(pContext.m_43725_(), pContext.m_8083_())) {
                    return blockstate;
                }
            }
        }

        return null;
    }
}
