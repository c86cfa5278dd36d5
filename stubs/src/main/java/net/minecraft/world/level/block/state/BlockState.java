// Stand-in for Minecraft 1.20.1's BlockState: one immutable property combination of a block, forwarding to the block's callbacks.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.Map;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        super(block, values);
    }

    public Block m_60734_() { // getBlock
        return owner;
    }

    public boolean m_60713_(Block block) { // is
        return owner == block;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(BuiltInRegistries.BLOCK.m_7981_(owner));
    }

    // canBeReplaced: only air is replaceable among this host's blocks
    public boolean canBeReplaced(BlockPlaceContext context) {
        return isAir();
    }

    public boolean isAir() {
        return owner.isAir;
    }

    public int getLightEmission() {
        return owner.lightEmission.applyAsInt(this);
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) { // entityInside
        owner.m_7892_(this, level, pos, entity);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.m_213897_(this, level, pos, random);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        owner.m_6810_(this, level, pos, newState, isMoving);
    }

    public void neighborChanged(Level level, BlockPos pos, Block from, BlockPos fromPos, boolean isMoving) {
        owner.m_6861_(this, level, pos, from, fromPos, isMoving);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { // getCollisionShape
        return owner.m_5939_(this, level, pos, CollisionContext.empty());
    }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
        VoxelShape s = m_60812_(level, pos);
        if (s.isEmpty()) return false;
        // Only the bounding box is tested, so a shape that reaches all six faces but has gaps,
        // such as a hollow frame, counts as full here; vanilla compares the shape itself with the
        // full cube.
        AABB b = s.m_83215_();
        return b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
    }

    // isSolid: a collision shape at least ~3/4 of a block on average, or a full-height one (vanilla's legacy solidity rule)
    public boolean m_280296_() {
        // A null level is passed, so a block whose collision shape reads the level would fail
        // here; vanilla uses an empty block getter at the origin and caches the result per state.
        VoxelShape s = m_60812_(null, BlockPos.f_121853_);
        if (s.isEmpty()) return false;
        AABB b = s.m_83215_();
        double avg = ((b.f_82291_ - b.f_82288_) + (b.f_82292_ - b.f_82289_) + (b.f_82293_ - b.f_82290_)) / 3;
        return avg >= 0.7291666666666666 || b.f_82292_ - b.f_82289_ >= 1.0;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) { // canSurvive
        return owner.m_7898_(this, level, pos);
    }

    public BlockState m_60717_(Rotation rotation) { // rotate
        return owner.m_6843_(this, rotation);
    }

    public FluidState m_60819_() { // getFluidState
        return owner.m_5888_(this);
    }

    public SoundType m_60827_() { // getSoundType
        return owner.soundType;
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return owner.destroyTime;
    }

    public boolean hasBlockEntity() {
        return owner instanceof EntityBlock;
    }

    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        return owner instanceof EntityBlock eb ? eb.m_142354_(level, this, type) : null;
    }
}
