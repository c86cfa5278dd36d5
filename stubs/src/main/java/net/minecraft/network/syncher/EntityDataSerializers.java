// Stand-in for Minecraft 1.20.1's EntityDataSerializers: the value types entities synch, and the serializer id list.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();
    /**
     * Writes a fixed four-byte int, whereas the game's INT serializer writes a VarInt; values
     * still come back unchanged.
     */
    public static final EntityDataSerializer<Integer> f_135028_ = of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt); // INT
    public static final EntityDataSerializer<Float> f_135029_ = of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat); // FLOAT
    public static final EntityDataSerializer<Boolean> f_135035_ = of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean); // BOOLEAN

    private interface Writer<T> { void write(FriendlyByteBuf buf, T value); }

    private interface Reader<T> { T read(FriendlyByteBuf buf); }

    private static <T> EntityDataSerializer<T> of(Writer<T> writer, Reader<T> reader) {
        EntityDataSerializer<T> s = new EntityDataSerializer.ForValueType<>() {
            public void m_6856_(FriendlyByteBuf buf, T value) { writer.write(buf, value); }

            public T m_6709_(FriendlyByteBuf buf) { return reader.read(buf); }
        };
        m_135050_(s);
        return s;
    }

    public static void m_135050_(EntityDataSerializer<?> serializer) { // registerSerializer
        SERIALIZERS.add(serializer);
    }
}
