// Stand-in for Minecraft 1.20.1's RecipeType: registered recipe kinds (crafting only here).
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");

    static <T extends Recipe<?>> RecipeType<T> register(String id) {
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, new ResourceLocation(id), new RecipeType<T>() {
            @Override
            public String toString() {
                return id;
            }
        });
    }
}
