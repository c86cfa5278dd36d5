// Stand-in for Minecraft 1.20.1's DiggerItem: a mining tool, fast on the blocks of its tag, worn by mining (attack damage/speed attributes not kept).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Any block in its tag counts as correct for drops here; Forge also compares the tier with the
 * block's required level.
 */
public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    protected final float speed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.speed = tier.getSpeed();
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return state.is(blocks) ? speed : 1.0F;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!level.f_46443_ && state.getDestroySpeed(level, pos) != 0.0F) stack.hurtAndBreak(1, entity, e -> { });
        return true;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.is(blocks);
    }
}
