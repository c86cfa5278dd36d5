// Stand-in for Minecraft 1.20.1's LazyLoadedValue: computes its value once, on first get.
package net.minecraft.util;

import java.util.function.Supplier;

public class LazyLoadedValue<T> {
    private Supplier<T> factory;
    private T value;

    public LazyLoadedValue(Supplier<T> factory) { this.factory = factory; }

    public T m_13971_() { // get
        if (factory != null) {
            value = factory.get();
            factory = null;
        }
        return value;
    }
}
