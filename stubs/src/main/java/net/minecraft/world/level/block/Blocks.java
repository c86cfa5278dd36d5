// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks this host needs, registered into BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().m_60910_().air()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
            return Shapes.m_83040_();
        }

        @Override
        public RenderShape m_7514_(BlockState state) {
            return RenderShape.INVISIBLE;
        }
    });
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    /**
     * A plain Block here, so there is no portal behaviour and no light, where the vanilla nether
     * portal glows at level 11.
     */
    public static final Block f_50142_ = register("nether_portal", new Block(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 0.0F))); // NETHER_PORTAL
    /**
     * This stub sets no light level and no ticker, so the gateway neither glows nor ticks; the
     * vanilla gateway glows at 15 and ticks.
     */
    public static final Block f_50446_ = register("end_gateway", new BaseEntityBlock(Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3.6E6F)) { // END_GATEWAY
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new TheEndGatewayBlockEntity(pos, state);
        }
    });
    public static final Block GLOWSTONE = register("glowstone", new Block(Properties.m_284310_().m_60913_(0.3F, 0.3F).lightLevel(s -> 15)));
    /**
     * Emits no light, where the vanilla ender chest gives level 7.
     */
    public static final Block ENDER_CHEST = register("ender_chest", new EnderChestBlock(Properties.m_284310_().m_60913_(22.5F, 600.0F)));

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation(id), block);
    }
}
