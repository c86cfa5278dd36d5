// Stand-in for Minecraft 1.20.1's IntegerProperty: min..max integer values.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) { // create
        return new IntegerProperty(name, min, max);
    }
}
