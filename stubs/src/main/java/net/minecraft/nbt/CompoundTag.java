// Stand-in for Minecraft 1.20.1's CompoundTag: named tags; typed getters answer 0/""/empty for a missing or mistyped key.
package net.minecraft.nbt;

import org.jetbrains.annotations.Nullable;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    /**
     * A null tag is stored without complaint in this stub, while Minecraft's put throws
     * IllegalArgumentException for a null value.
     */
    @Nullable
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }

    @Nullable
    public Tag get(String key) { return tags.get(key); }

    public void remove(String key) { tags.remove(key); }

    public Set<String> getAllKeys() { return tags.keySet(); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); } // contains

    public boolean contains(String key, int type) {
        byte t = getTagType(key);
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }

    private NumericTag num(String key) {
        return tags.get(key) instanceof NumericTag n ? n : ByteTag.valueOf((byte) 0);
    }

    public void putByte(String key, byte v) { put(key, ByteTag.valueOf(v)); }

    public void putShort(String key, short v) { put(key, ShortTag.valueOf(v)); }

    public void m_128405_(String key, int v) { put(key, IntTag.valueOf(v)); } // putInt

    public void putLong(String key, long v) { put(key, LongTag.valueOf(v)); }

    public void m_128350_(String key, float v) { put(key, FloatTag.valueOf(v)); } // putFloat

    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }

    public void m_128379_(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); } // putBoolean

    public byte getByte(String key) { return num(key).getAsByte(); }

    public short getShort(String key) { return num(key).getAsShort(); }

    public int m_128451_(String key) { return num(key).getAsInt(); } // getInt

    public long getLong(String key) { return num(key).getAsLong(); }

    public float m_128457_(String key) { return num(key).getAsFloat(); } // getFloat

    public boolean m_128471_(String key) { return getByte(key) != 0; } // getBoolean

    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l : new ListTag();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    public CompoundTag m_128391_(CompoundTag other) { // merge: nested compounds merge, other values are replaced by copies
        for (String key : other.getAllKeys()) {
            if (other.get(key) instanceof CompoundTag c && tags.get(key) instanceof CompoundTag mine) mine.m_128391_(c);
            else put(key, other.get(key).m_6426_());
        }
        return this;
    }

    @Override
    public CompoundTag m_6426_() { // copy
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /**
     * This stub prints the backing map's own form, while Minecraft's toString gives the SNBT text
     * of the compound.
     */
    @Override
    public String toString() { return tags.toString(); }
}
