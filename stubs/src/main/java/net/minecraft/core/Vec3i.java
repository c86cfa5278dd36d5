// Stand-in for Minecraft 1.20.1's Vec3i: integer x/y/z, ordering (y, z, x) and distances.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    protected int x, y, z; // mutable only through BlockPos.MutableBlockPos

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; } // getX

    public int m_123342_() { return y; } // getY

    public int m_123343_() { return z; } // getZ

    @Override
    public int compareTo(Vec3i o) {
        return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
