// Stand-in for Minecraft 1.20.1's LongTag.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long value) { super(value); }

    /**
     * Always builds a new tag; the game reuses cached tags for small values.
     */
    public static LongTag valueOf(long value) { return new LongTag(value); }

    @Override
    public byte getId() { return 4; }
}
