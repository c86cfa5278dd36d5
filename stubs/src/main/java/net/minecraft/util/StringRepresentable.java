// Stand-in for Minecraft 1.20.1's StringRepresentable: enums with a serialized name, looked up by that name.
package net.minecraft.util;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    /**
     * Only looks names up here, while the game's EnumCodec is also a full Codec.
     */
    class EnumCodec<E extends Enum<E> & StringRepresentable> {
        private final Map<String, E> byName = new HashMap<>();

        EnumCodec(E[] values) {
            for (E e : values) byName.put(e.getSerializedName(), e);
        }

        public E m_262792_(@Nullable String name, E fallback) { // byName
            E e = name == null ? null : byName.get(name);
            return e == null ? fallback : e;
        }
    }
}
