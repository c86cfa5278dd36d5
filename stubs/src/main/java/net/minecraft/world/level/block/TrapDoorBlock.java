// Stand-in for Minecraft 1.20.1's TrapDoorBlock: states, shapes, water and open/close sounds (no redstone in this host).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike the vanilla trapdoor, use is not overridden, so clicking never toggles OPEN.
 * getStateForPlacement is not overridden either, so a placed trapdoor always takes the default
 * state (NORTH, BOTTOM, closed, not waterlogged) instead of following the clicked face and the
 * player's facing. neighborChanged is also not overridden, so POWERED never changes.
 */
public class TrapDoorBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty f_57514_ = BlockStateProperties.f_61446_; // OPEN
    public static final EnumProperty<Half> f_57515_ = BlockStateProperties.f_61402_; // HALF
    public static final BooleanProperty f_57516_ = BlockStateProperties.f_61448_; // POWERED
    public static final BooleanProperty f_57517_ = BlockStateProperties.f_61362_; // WATERLOGGED
    private static final VoxelShape EAST_OPEN = m_49796_(0, 0, 0, 3, 16, 16);
    private static final VoxelShape WEST_OPEN = m_49796_(13, 0, 0, 16, 16, 16);
    private static final VoxelShape SOUTH_OPEN = m_49796_(0, 0, 0, 16, 16, 3);
    private static final VoxelShape NORTH_OPEN = m_49796_(0, 0, 13, 16, 16, 16);
    private static final VoxelShape BOTTOM = m_49796_(0, 0, 0, 16, 3, 16);
    private static final VoxelShape TOP = m_49796_(0, 13, 0, 16, 16, 16);
    private final BlockSetType type;

    public TrapDoorBlock(Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, net.minecraft.core.Direction.NORTH).m_61124_(f_57514_, false)
                .m_61124_(f_57515_, Half.BOTTOM).m_61124_(f_57516_, false).m_61124_(f_57517_, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { // getShape
        if (!state.m_61143_(f_57514_)) return state.m_61143_(f_57515_) == Half.TOP ? TOP : BOTTOM;
        return switch (state.m_61143_(f_54117_)) {
            case SOUTH -> SOUTH_OPEN;
            case WEST -> WEST_OPEN;
            case EAST -> EAST_OPEN;
            default -> NORTH_OPEN;
        };
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { // isPathfindable
        return type == PathComputationType.WATER ? state.m_61143_(f_57517_) : state.m_61143_(f_57514_);
    }

    protected void m_57527_(Player player, Level level, BlockPos pos, boolean open) { // playSound
        level.m_5594_(player, pos, open ? type.trapdoorOpen() : type.trapdoorClose(), SoundSource.BLOCKS, 1.0F,
                level.m_213780_().m_188501_() * 0.1F + 0.9F);
        level.m_142346_(player, open ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_57514_, f_57515_, f_57516_, f_57517_);
    }

    @Override
    public FluidState m_5888_(BlockState state) { // getFluidState
        return state.m_61143_(f_57517_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
