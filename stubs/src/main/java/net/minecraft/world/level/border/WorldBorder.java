// Stand-in for Minecraft 1.20.1's WorldBorder: a square centred on (x, z) with a side length.
package net.minecraft.world.level.border;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 1000;

    public double m_6347_() { // getCenterX
        return centerX;
    }

    public double m_6345_() { // getCenterZ
        return centerZ;
    }

    public double m_61959_() { // getSize
        return size;
    }
}
