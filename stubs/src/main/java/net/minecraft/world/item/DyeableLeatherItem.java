// Stand-in for Minecraft 1.20.1's DyeableLeatherItem: colour in the stack's display.color (leather brown by default).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    int DEFAULT_LEATHER_COLOR = 0xA06540;

    default boolean hasCustomColor(ItemStack stack) {
        CompoundTag display = stack.m_41783_() == null ? null : stack.m_41783_().getCompound("display");
        return display != null && display.contains("color", 99);
    }

    default int m_41121_(ItemStack stack) { // getColor
        return hasCustomColor(stack) ? stack.m_41783_().getCompound("display").m_128451_("color") : DEFAULT_LEATHER_COLOR;
    }

    default void setColor(ItemStack stack, int color) {
        stack.getOrCreateTagElement("display").m_128405_("color", color);
    }
}
