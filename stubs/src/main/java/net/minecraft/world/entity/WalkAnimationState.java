// Stand-in for Minecraft 1.20.1's WalkAnimationState: limb swing position and speed that renderers read.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    private float speedOld, speed, position;

    public void update(float targetSpeed, float factor) {
        speedOld = speed;
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }

    public float speed(float partialTick) { return Mth.m_14179_(partialTick, speedOld, speed); }

    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }
}
