// Stand-in for Minecraft 1.20.1's BlockItem: places its block through BlockPlaceContext and Block.getStateForPlacement (no place sound),
// then applies the stack's BlockStateTag properties and merges its BlockEntityTag into the new block entity.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Places its block much as the library's BlockItem does, but checks only canSurvive and not
 * whether entities block the spot, never calls Block.setPlacedBy, and merges BlockEntityTag
 * without the library's operator check for block entities that only operators may set.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = block.m_5573_(context);
        if (state == null || !state.m_60710_(level, pos) || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        ItemStack stack = context.getItemInHand();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(block) && stack.m_41783_() != null) {
            CompoundTag states = stack.m_41783_().getCompound("BlockStateTag");
            for (String name : states.getAllKeys()) {
                Property<?> property = block.getStateDefinition().getProperty(name);
                if (property != null) placed = with(placed, property, states.getString(name));
            }
            if (!states.isEmpty()) level.m_7731_(pos, placed, 2);
            BlockEntity be = level.m_7702_(pos);
            CompoundTag data = stack.m_41783_().getCompound("BlockEntityTag");
            if (be != null && !data.isEmpty()) {
                CompoundTag merged = be.m_187482_();
                merged.m_128391_(data);
                be.m_142466_(merged);
                be.m_6596_();
            }
        }
        Player player = context.getPlayer();
        if (player == null || !player.m_7500_()) context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.m_61124_(property, v)).orElse(state);
    }

    @Override
    public String m_5524_() {
        return block.getDescriptionId();
    }
}
