// Stand-in for Minecraft 1.20.1's BlockBehaviour: the overridable block callbacks (SRG names) and Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final SoundType soundType;
    protected final float destroyTime;
    protected final float explosionResistance;
    protected final boolean isAir;
    protected final ToIntFunction<BlockState> lightEmission;

    protected BlockBehaviour(Properties p) {
        this.hasCollision = p.hasCollision;
        this.soundType = p.soundType;
        this.destroyTime = p.destroyTime;
        this.explosionResistance = p.explosionResistance;
        this.isAir = p.isAir;
        this.lightEmission = p.lightEmission;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // tick (scheduled)
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { // onRemove
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { // neighborChanged
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { // getShape
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { // getCollisionShape
        return hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_();
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) { // entityInside
    }

    public FluidState m_5888_(BlockState state) { // getFluidState
        return Fluids.EMPTY.m_76145_();
    }

    /**
     * Unlike vanilla, the WATER case reads the fluid from the state, not the level, and accepts
     * only the still water fluid. Flowing water therefore fails here, while the vanilla water-tag
     * test passes it.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { // isPathfindable
        return type == PathComputationType.WATER ? state.m_60819_().m_76152_() == Fluids.f_76193_
                : !state.isCollisionShapeFullBlock(level, pos);
    }

    public RenderShape m_7514_(BlockState state) { // getRenderShape
        return RenderShape.MODEL;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { // rotate
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) { // mirror
        return state;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { // canSurvive
        return true;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public static class Properties {
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime;
        float explosionResistance;
        PushReaction pushReaction = PushReaction.NORMAL;
        boolean isAir;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { // of
            return new Properties();
        }

        public Properties m_60910_() { // noCollission
            hasCollision = false;
            return this;
        }

        public Properties m_60918_(SoundType sound) { // sound
            soundType = sound;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) { // strength
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }

        /**
         * The reaction is stored on Properties but never copied into the block, so it has no
         * effect in this stub; in vanilla it sets how pistons move the block.
         */
        public Properties m_278166_(PushReaction reaction) { // pushReaction
            pushReaction = reaction;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> emission) {
            lightEmission = emission;
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }
    }
}
