// Stand-in for Minecraft 1.20.1's Holder: a value with its registry key (if registered), tag checks.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

import java.util.Optional;

public class Holder<T> {
    @Nullable
    private final ResourceKey<T> key;
    private final T value;

    Holder(@Nullable ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public static <T> Holder<T> direct(T value) { return new Holder<>(null, value); }

    public T value() { return value; }

    ResourceKey<T> key() { return key; }

    public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }

    public boolean m_203656_(TagKey<T> tag) { // is(TagKey); a direct holder is looked up in the tag's registry
        ResourceLocation id = key != null ? key.location() : null;
        if (id == null) {
            Registry<T> registry = BuiltInRegistries.registry(tag.registry());
            id = registry == null ? null : registry.getResourceKey(value).map(ResourceKey::location).orElse(null);
        }
        return id != null && tag.contains(id);
    }

    public boolean m_203373_(ResourceLocation id) { // is(ResourceLocation)
        return key != null && key.location().equals(id);
    }
}
