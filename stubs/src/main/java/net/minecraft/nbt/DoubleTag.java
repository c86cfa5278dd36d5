// Stand-in for Minecraft 1.20.1's DoubleTag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double value) { super(value); }

    /**
     * Zero gives a new tag here, where the game returns its shared ZERO.
     */
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }

    @Override
    public byte getId() { return 6; }
}
