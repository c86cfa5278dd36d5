// Stand-in for Minecraft 1.20.1's EntityDimensions: width and height of an entity and its box.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float width;
    public final float f_20378_; // height
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.f_20378_ = height;
        this.fixed = fixed;
    }

    public static EntityDimensions m_20395_(float width, float height) { // scalable
        return new EntityDimensions(width, height, false);
    }

    public AABB makeBoundingBox(double x, double y, double z) {
        float r = width / 2.0F;
        return new AABB(x - r, y, z - r, x + r, y + f_20378_, z + r);
    }
}
