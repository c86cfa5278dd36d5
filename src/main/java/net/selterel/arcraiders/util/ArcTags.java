/*
 * Builds tag keys in the arcrd namespace for items, blocks and entity types. The keys only name
 * tags, and the entries that belong to each tag come from data files.
 */
package net.selterel.arcraiders.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ArcTags {

	/**
	 * Each helper pairs the given path with one registry, so createItem("hotbar_limited") yields
	 * the item tag arcrd:hotbar_limited.
	 */
	private static TagKey<Item> createItem(String pName) {
		return TagKey.m_203882_(Registries.f_256913_,
				new ResourceLocation("arcrd", pName));
	}

	private static TagKey<Block> createBlock(String pName) {
		return TagKey.m_203882_(Registries.f_256747_,
				new ResourceLocation("arcrd", pName));
	}

	private static TagKey<EntityType<?>> createEntity(String pName) {
		return TagKey.m_203882_(Registries.f_256939_,
				new ResourceLocation("arcrd", pName));
	}

	public static final TagKey<Item> HOTBAR_LIMITED = createItem("hotbar_limited");
	
	/**
	 * The slash stays inside the path, which gives arcrd:mineable/raider_tool.
	 */
	public static final TagKey<Block> MINEABLE_WITH_RAIDER_TOOL = createBlock("mineable/raider_tool");
	
	public static final TagKey<EntityType<?>> ARC = createEntity("arc");
}
