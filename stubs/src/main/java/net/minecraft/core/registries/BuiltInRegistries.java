// Stand-in for Minecraft 1.20.1's BuiltInRegistries: one MappedRegistry per registry key (biomes and damage types too).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();
    // unknown ids read as air for items and blocks, like the defaulted registries of Minecraft
    public static final Registry<Item> ITEM = make(Registries.f_256913_, "air");
    public static final Registry<Block> BLOCK = make(Registries.f_256747_, "air");
    /**
     * Unknown ids give null in this stub, while Minecraft's entity type registry is defaulted to
     * pig.
     */
    public static final Registry<EntityType<?>> f_256780_ = make(Registries.f_256939_, null); // ENTITY_TYPE
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT, null);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.PARTICLE_TYPE, null);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = make(Registries.RECIPE_SERIALIZER, null);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = make(Registries.RECIPE_TYPE, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.f_279569_, null);
    public static final Registry<StatType<?>> STAT_TYPE = make(Registries.STAT_TYPE, null);
    public static final Registry<MobEffect> MOB_EFFECT = make(Registries.MOB_EFFECT, null);
    public static final Registry<Attribute> ATTRIBUTE = make(Registries.ATTRIBUTE, null);
    /**
     * Unknown ids give null in this stub, while Minecraft's memory module type registry is
     * defaulted to dummy.
     */
    public static final Registry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = make(Registries.MEMORY_MODULE_TYPE, null);
    public static final Registry<Enchantment> ENCHANTMENT = make(Registries.ENCHANTMENT, null);
    public static final Registry<Biome> BIOME = make(Registries.BIOME, null);
    public static final Registry<DamageType> DAMAGE_TYPE = make(Registries.f_268580_, null);

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key, @Nullable String defaultId) {
        Registry<T> registry = new MappedRegistry<>(key, defaultId == null ? null : new ResourceLocation(defaultId));
        ALL.put(key.location(), registry);
        return registry;
    }

    /** The registry for a registry key, or null. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) ALL.get(key.location());
    }
}
