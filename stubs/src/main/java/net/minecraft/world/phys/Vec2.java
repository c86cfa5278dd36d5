// Stand-in for Minecraft 1.20.1's Vec2: a float pair.
package net.minecraft.world.phys;

public class Vec2 {
    public final float f_82470_, f_82471_; // x, y

    public Vec2(float x, float y) {
        f_82470_ = x;
        f_82471_ = y;
    }
}
