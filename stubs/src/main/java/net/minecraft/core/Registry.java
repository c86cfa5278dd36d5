// Stand-in for Minecraft 1.20.1's Registry: id <-> value <-> key lookups and iteration.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public interface Registry<T> extends IdMap<T> {
    ResourceKey<? extends Registry<T>> key();

    T m_7745_(ResourceLocation id); // get

    ResourceLocation m_7981_(T value); // getKey

    Optional<ResourceKey<T>> getResourceKey(T value);

    Holder<T> m_263177_(T value); // wrapAsHolder

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    Set<Map.Entry<ResourceKey<T>, T>> entrySet();

    /**
     * Casts to MappedRegistry, not the game's WritableRegistry; other registry kinds throw
     * ClassCastException.
     */
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
        return value;
    }
}
