/*
 * Decides whether the biome at a position is blacklisted, either by one vanilla biome tag or by
 * ids listed in CommonConfig.
 */
package net.selterel.arcraiders.util;

import java.util.ArrayList;
import java.util.List;

import net.selterel.arcraiders.config.CommonConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class EntityUtils {
	/**
	 * Follows the chain from the player, stepping to the next entity and adding it on each pass
	 * until the loop test fails; the player itself is never added.
	 */
	private static List<Entity> getAllRidingEntities(Player player) {
		List<Entity> ridingEntities = new ArrayList<Entity>();
		Entity entity = player;
		while (entity.m_20159_()) {
			entity = entity.m_20202_();
			ridingEntities.add(entity);
		}
		return ridingEntities;
	}

	public static boolean inBlacklistedBiome(Level level, BlockPos pos) {
		Holder<Biome> thisBiome = level.m_204166_(pos);
		if (thisBiome.m_203656_(BiomeTags.f_207603_))
			return true;
		
		// The method returns on the first config id that matches, and an empty list leaves only
		// the tag check to decide.
		for (ResourceLocation location : CommonConfig.getArcBlacklist()) {
			if (thisBiome.m_203373_(location))
				return true;
		}
		
		return false;
	}
}
