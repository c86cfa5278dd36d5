// Stand-in for Minecraft 1.20.1's Ingredient: a type only (the mod's armour materials give none, and nothing here repairs with one).
package net.minecraft.world.item.crafting;

public class Ingredient {
}
