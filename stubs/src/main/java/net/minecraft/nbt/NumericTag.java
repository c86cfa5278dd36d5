// Stand-in for Minecraft 1.20.1's NumericTag: the immutable number tags (byte, short, int, long, float, double).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumericTag implements Tag {
    private final Number value;

    NumericTag(Number value) { this.value = value; }

    public byte getAsByte() { return value.byteValue(); }

    public short getAsShort() { return value.shortValue(); }

    public int getAsInt() { return value.intValue(); }

    public long getAsLong() { return value.longValue(); }

    public float getAsFloat() { return value.floatValue(); }

    public double getAsDouble() { return value.doubleValue(); }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (getId()) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public Tag m_6426_() { return this; } // copy

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag t && t.getClass() == getClass() && t.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    /**
     * Gives plain number text, without the b, s, L, f or d suffix that the game's string form
     * adds.
     */
    @Override
    public String toString() { return value.toString(); }
}
