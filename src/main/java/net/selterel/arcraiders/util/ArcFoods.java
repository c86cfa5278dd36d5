/*
 * Builds the shared MRE FoodProperties once, with the values 16 and 1.6F.
 */
package net.selterel.arcraiders.util;

import net.minecraft.world.food.FoodProperties;

public class ArcFoods {
	public static final FoodProperties MRE = new FoodProperties.Builder().m_38760_(16).m_38758_(1.6F).m_38767_();
}
