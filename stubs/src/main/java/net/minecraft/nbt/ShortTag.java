// Stand-in for Minecraft 1.20.1's ShortTag.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short value) { super(value); }

    /**
     * Always builds a new tag; the game reuses cached tags for small values.
     */
    public static ShortTag valueOf(short value) { return new ShortTag(value); }

    @Override
    public byte getId() { return 2; }
}
