// Stand-in for Minecraft 1.20.1's BiomeTags: the biome tags the mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_207603_ = TagKey.m_203882_(Registries.BIOME, new ResourceLocation("is_ocean")); // IS_OCEAN
}
