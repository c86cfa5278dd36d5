/*
 * Creates five Rarity values, ARC_COMMON up to ARC_LEGENDARY, each tied to one ChatFormatting
 * colour; they are built once, when the class first loads, and shared by reference.
 */
package net.selterel.arcraiders.util;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

public class ArcRarities {
    public static Rarity COMMON = Rarity.create("ARC_COMMON", ChatFormatting.GRAY);
    public static Rarity UNCOMMON = Rarity.create("ARC_UNCOMMON", ChatFormatting.GREEN);
    public static Rarity RARE = Rarity.create("ARC_RARE", ChatFormatting.AQUA);
    public static Rarity EPIC = Rarity.create("ARC_EPIC", ChatFormatting.LIGHT_PURPLE);
    public static Rarity LEGENDARY = Rarity.create("ARC_LEGENDARY", ChatFormatting.GOLD);       
}
