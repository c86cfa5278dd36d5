// Stand-in for Minecraft 1.20.1's BaseEntityBlock: a block with a block entity, invisible by default, and the ticker helper.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) { // getRenderShape
        return RenderShape.INVISIBLE;
    }

    @SuppressWarnings("unchecked")
    protected static <E extends net.minecraft.world.level.block.entity.BlockEntity, A extends net.minecraft.world.level.block.entity.BlockEntity>
    BlockEntityTicker<A> m_152132_(BlockEntityType<A> actual, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) { // createTickerHelper
        return expected == actual ? (BlockEntityTicker<A>) ticker : null;
    }
}
