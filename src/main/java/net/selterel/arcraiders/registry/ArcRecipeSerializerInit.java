/*
 * Registers the armour repair recipe serializer under arcrd through a DeferredRegister that init
 * attaches to the mod event bus.
 */
package net.selterel.arcraiders.registry;

import net.selterel.arcraiders.common.recipe.ArmourRepairRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcRecipeSerializerInit {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "arcrd");

    public static void init() {
        SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
       
    /**
     * The supplier hands back the shared Serializer.INSTANCE rather than a new object, so
     * arcrd:armor_repair resolves to that same instance.
     */
    public static final RegistryObject<RecipeSerializer<ArmourRepairRecipe>> REPAIR_SERIALIZER = SERIALIZERS.register("armor_repair", () -> ArmourRepairRecipe.Serializer.INSTANCE);
}
