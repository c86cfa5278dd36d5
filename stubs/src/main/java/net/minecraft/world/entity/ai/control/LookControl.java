// Stand-in for Minecraft 1.20.1's LookControl: turns the head (and pitch) toward a wanted point for a couple of ticks.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    private Vec3 wanted = Vec3.f_82478_;
    private int lookAtCooldown;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Vec3 pos) {
        wanted = pos;
        lookAtCooldown = 2;
    }

    /**
     * Unlike the game, turn limits are fixed at 10 and 40 degrees, and the head is never clamped
     * to the body's facing.
     */
    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wanted.f_82479_ - mob.m_20185_(), dy = wanted.f_82480_ - mob.m_20188_(), dz = wanted.f_82481_ - mob.m_20189_();
            mob.f_20885_ = turn(mob.f_20885_, (float) (Mth.m_14136_(dz, dx) * 180 / Math.PI) - 90, 10);
            mob.m_146926_(turn(mob.m_146909_(), (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI), 40));
        } else {
            mob.f_20885_ = turn(mob.f_20885_, mob.f_20883_, 10);
        }
    }

    private static float turn(float from, float to, float max) {
        return from + Mth.m_14036_((float) Mth.m_14175_(to - from), -max, max);
    }
}
