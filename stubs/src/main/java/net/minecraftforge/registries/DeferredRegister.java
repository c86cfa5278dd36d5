// Stand-in for Forge 47's DeferredRegister: entries registered into their registry on the RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    /** Host: every registry some DeferredRegister fills, in the order they were attached to a bus. */
    public static final Set<Registry<?>> TARGETS = new LinkedHashSet<>();
    private final Registry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.registry(), modid);
    }

    @SuppressWarnings("unchecked")
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>((Registry<T>) BuiltInRegistries.registry(key), modid);
    }

    /**
     * Forge throws on a repeated name or an entry added after registration; this stub checks
     * neither.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, supplier);
        return object;
    }

    /**
     * Forge refuses a second bus; this stub just adds another listener.
     */
    public void register(IEventBus bus) {
        TARGETS.add(registry);
        bus.addListener(this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (event.getVanillaRegistry() != registry) return;
        entries.forEach((object, supplier) -> {
            if (object.value != null) return; // already registered by an earlier boot in this JVM
            T value = supplier.get();
            Registry.register(registry, object.getId(), value);
            ((RegistryObject<T>) object).value = value;
        });
    }
}
