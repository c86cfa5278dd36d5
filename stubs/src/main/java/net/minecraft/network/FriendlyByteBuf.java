// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a netty ByteBuf (by delegation) with Minecraft's wire formats.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import net.minecraft.core.IdMap;
import org.joml.Vector3f;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() { // readVarInt
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130070_(String s) { // writeUtf
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Only the byte length is checked, with IllegalArgumentException; the game also caps the
        // text at 32767 characters and throws netty's EncoderException.
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big");
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() { // readUtf
        int length = m_130242_();
        // Failures throw IllegalStateException here, where the game throws netty's
        // DecoderException, and the decoded text is not checked against 32767 characters.
        if (length < 0 || length > 32767 * 3 || length > readableBytes())
            throw new IllegalStateException("Bad string length " + length);
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return s;
    }

    public FriendlyByteBuf m_130077_(UUID uuid) { // writeUUID
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); } // readUUID

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); } // writeEnum

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; } // readEnum

    public <T> void m_236818_(IdMap<T> map, T value) { // writeId
        int id = map.getId(value);
        if (id == -1) throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + map);
        m_130130_(id);
    }

    public <T> T m_236816_(IdMap<T> map) { return map.byId(m_130242_()); } // readById

    public void m_269582_(Vector3f v) { // writeVector3f
        writeFloat(v.x());
        writeFloat(v.y());
        writeFloat(v.z());
    }

    public Vector3f m_269394_() { return new Vector3f(readFloat(), readFloat(), readFloat()); } // readVector3f
}
