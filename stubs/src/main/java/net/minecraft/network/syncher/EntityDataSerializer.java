// Stand-in for Minecraft 1.20.1's EntityDataSerializer: writes and reads one synched value type.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void m_6856_(FriendlyByteBuf buf, T value); // write

    T m_6709_(FriendlyByteBuf buf); // read

    T m_7020_(T value); // copy

    default EntityDataAccessor<T> m_135021_(int id) { // createAccessor
        return new EntityDataAccessor<>(id, this);
    }

    interface ForValueType<T> extends EntityDataSerializer<T> {
        default T m_7020_(T value) {
            return value;
        }
    }
}
