// Stand-in for Minecraft 1.20.1's RegistryAccess: every registry is a built-in one here.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public class RegistryAccess {
    public static final RegistryAccess BUILT_IN = new RegistryAccess(); // what Level.registryAccess() returns

    public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) { // registry
        return Optional.ofNullable(BuiltInRegistries.registry(key));
    }

    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { // registryOrThrow
        return m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
