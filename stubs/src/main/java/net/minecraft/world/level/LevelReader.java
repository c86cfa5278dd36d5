// Stand-in for Minecraft 1.20.1's LevelReader: heights, sky, light, biome and chunk presence.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z); // getHeight: first free y above the highest counted block

    Holder<Biome> m_204166_(BlockPos pos); // getBiome

    boolean m_46805_(BlockPos pos); // hasChunkAt

    boolean m_5776_(); // isClientSide

    RegistryAccess m_9598_(); // registryAccess

    default boolean m_45527_(BlockPos pos) { // canSeeSky: no non-air block above
        return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_());
    }

    // getBrightness: sky light is full under open sky and 0 below cover; Level gives the block light
    default int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY && m_45527_(pos) ? 15 : 0;
    }
}
