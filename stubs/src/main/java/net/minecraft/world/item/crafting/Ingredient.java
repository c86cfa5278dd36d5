// Stand-in for Minecraft 1.20.1's Ingredient: a type and its empty ingredient only (the mod's armour materials give that, and nothing here repairs with one).
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient(); // EMPTY
}
