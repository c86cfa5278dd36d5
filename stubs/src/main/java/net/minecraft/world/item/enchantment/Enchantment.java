// Stand-in for Minecraft 1.20.1's Enchantment: a registered kind (levels live in the stack's Enchantments NBT; no effects here).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
