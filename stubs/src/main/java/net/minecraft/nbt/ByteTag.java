// Stand-in for Minecraft 1.20.1's ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte value) { super(value); }

    /**
     * Makes a new object on each call; the game returns a cached shared instance.
     */
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    @Override
    public byte getId() { return 1; }
}
