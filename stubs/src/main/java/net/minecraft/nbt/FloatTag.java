// Stand-in for Minecraft 1.20.1's FloatTag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float value) { super(value); }

    /**
     * Always builds a new tag; the game reuses one shared tag for zero.
     */
    public static FloatTag valueOf(float value) { return new FloatTag(value); }

    @Override
    public byte getId() { return 5; }
}
