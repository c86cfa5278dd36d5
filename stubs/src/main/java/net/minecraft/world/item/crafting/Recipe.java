// Stand-in for Minecraft 1.20.1's Recipe: matches a container and assembles the result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level); // matches

    ItemStack m_5874_(C container, RegistryAccess registryAccess); // assemble

    boolean m_8004_(int width, int height); // canCraftInDimensions

    ResourceLocation getId();

    RecipeSerializer<?> m_7707_(); // getSerializer

    RecipeType<?> getType();
}
