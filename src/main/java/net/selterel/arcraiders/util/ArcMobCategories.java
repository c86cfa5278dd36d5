/*
 * Creates a custom arc MobCategory once, when the class loads.
 */
package net.selterel.arcraiders.util;

import net.minecraft.world.entity.MobCategory;

public class ArcMobCategories {
	public static MobCategory ARC = MobCategory.create("arc", "arc", 4, false, false, 256);
}
