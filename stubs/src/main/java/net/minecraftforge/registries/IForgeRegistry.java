// Stand-in for Forge 47's IForgeRegistry: a view over a vanilla registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> extends Iterable<T> {
    /** Host: the vanilla registry this view reads and DeferredRegister fills. */
    Registry<T> registry();

    default T getValue(ResourceLocation key) {
        return registry().m_7745_(key);
    }

    default ResourceLocation getKey(T value) {
        return registry().m_7981_(value);
    }

    default boolean containsKey(ResourceLocation key) {
        return registry().containsKey(key);
    }

    default Collection<T> getValues() {
        List<T> list = new ArrayList<>();
        forEach(list::add);
        return list;
    }

    @Override
    default Iterator<T> iterator() {
        return registry().iterator();
    }
}
