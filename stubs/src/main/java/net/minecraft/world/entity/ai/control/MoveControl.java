// Stand-in for Minecraft 1.20.1's MoveControl: turns a wanted position or strafe into the mob's yaw, speed and inputs.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }

    protected final Mob f_24974_; // mob
    protected double f_24975_; // wantedX
    protected double f_24976_; // wantedY
    protected double f_24977_; // wantedZ
    protected double f_24978_; // speedModifier
    protected float f_24979_; // strafeForwards
    protected float f_24980_; // strafeRight
    protected Operation f_24981_ = Operation.WAIT; // operation

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) { // setWantedPosition
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }

    public void strafe(float forwards, float right) {
        f_24981_ = Operation.STRAFE;
        f_24979_ = forwards;
        f_24980_ = right;
        f_24978_ = 0.5;
    }

    public void m_8126_() { // tick
        Mob mob = f_24974_;
        float speed = (float) (f_24978_ * mob.m_21133_(Attributes.f_22279_));
        if (f_24981_ == Operation.STRAFE) {
            mob.m_7910_(speed);
            mob.m_21564_(f_24979_);
            mob.m_21570_(f_24980_);
            f_24981_ = Operation.WAIT;
        } else if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                mob.m_21564_(0);
                return;
            }
            mob.m_146922_(m_24991_(mob.m_146908_(), (float) (Mth.m_14136_(dz, dx) * 180 / Math.PI) - 90, 90));
            mob.m_7910_(speed);
            // The game also jumps when the mob is inside a block shape below its top, doors and
            // fences excepted; here only the step-height case counts.
            if (dy > mob.m_274421_() && dx * dx + dz * dz < Math.max(1, mob.m_20205_())) {
                mob.m_21569_().m_24901_();
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            mob.m_7910_(speed);
            if (mob.m_20096_()) f_24981_ = Operation.WAIT;
        } else {
            mob.m_21564_(0);
        }
    }

    /**
     * Unlike the game's rotlerp, the result is not wrapped back into 0–360 degrees.
     */
    protected float m_24991_(float from, float to, float max) { // rotlerp
        return from + Mth.m_14036_((float) Mth.m_14175_(to - from), -max, max);
    }
}
