// Stand-in for Minecraft 1.20.1's MappedRegistry (and DefaultedMappedRegistry): values kept in registration order.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

import java.util.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    @Nullable
    private final ResourceLocation defaultId; // get/getKey/byId of unknowns answer this entry
    private final List<Holder<T>> byId = new ArrayList<>();
    private final Map<ResourceLocation, Holder<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public Holder<T> register(ResourceKey<T> key, T value) {
        if (byLocation.containsKey(key.location()) || toId.containsKey(value))
            throw new IllegalStateException("Duplicate registration " + key);
        Holder<T> holder = new Holder<>(key, value);
        toId.put(value, byId.size());
        byId.add(holder);
        byLocation.put(key.location(), holder);
        return holder;
    }

    @Nullable
    private T defaultValue() {
        Holder<T> h = defaultId == null ? null : byLocation.get(defaultId);
        return h == null ? null : h.value();
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public T m_7745_(@Nullable ResourceLocation id) { // get
        Holder<T> h = id == null ? null : byLocation.get(id);
        return h != null ? h.value() : defaultValue();
    }

    @Override
    public ResourceLocation m_7981_(T value) { // getKey
        Integer id = toId.get(value);
        return id != null ? byId.get(id).key().location() : defaultId;
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        Integer id = toId.get(value);
        return id == null ? Optional.empty() : Optional.of(byId.get(id).key());
    }

    @Override
    public Holder<T> m_263177_(T value) { // wrapAsHolder
        Integer id = toId.get(value);
        return id != null ? byId.get(id) : Holder.direct(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    @Override
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> set = new LinkedHashSet<>();
        for (Holder<T> h : byId) set.add(Map.entry(h.key(), h.value()));
        return set;
    }

    @Override
    public int getId(T value) {
        Integer id = toId.get(value);
        // Even when a default entry is set, an unregistered value gives -1 in this stub, while
        // Minecraft's defaulted registry answers with the default entry's id.
        return id == null ? -1 : id;
    }

    @Override
    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : defaultValue(); }

    @Override
    public int size() { return byId.size(); }

    @Override
    public Iterator<T> iterator() { return byId.stream().map(Holder::value).iterator(); }
}
