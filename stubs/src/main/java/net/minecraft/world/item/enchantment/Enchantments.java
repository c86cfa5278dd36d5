// Stand-in for Minecraft 1.20.1's Enchantments: one vanilla enchantment, registered, so stacks can carry a real one.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment ALL_DAMAGE_PROTECTION = Registry.register(BuiltInRegistries.ENCHANTMENT, new ResourceLocation("protection"), new Enchantment());
}
