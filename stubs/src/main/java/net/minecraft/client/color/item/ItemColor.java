// Stand-in for Minecraft 1.20.1's ItemColor: tint of a stack's layer (-1 = none).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
