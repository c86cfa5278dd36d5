// Stand-in for Minecraft 1.20.1's Rarity (Forge-extensible, so a class here rather than an enum): name colour of an item.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public final class Rarity {
    public static final Rarity COMMON = new Rarity(ChatFormatting.WHITE);
    public final ChatFormatting color;

    private Rarity(ChatFormatting color) {
        this.color = color;
    }

    // Forge: the name only matters to Forge's enum extension, which a class does not need.
    public static Rarity create(String name, ChatFormatting color) {
        return new Rarity(color);
    }
}
