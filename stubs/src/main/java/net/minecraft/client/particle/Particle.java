// Stand-in for Minecraft 1.20.1's Particle: position, motion with gravity and friction, age and lifetime (no collisions).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/**
 * Ticks by saving the previous position, removing the particle once age reaches lifetime, or else
 * applying gravity, moving by the velocity and damping it by friction; nothing ever lands here, so
 * Minecraft's 0.7 ground slowdown never applies.
 */
public abstract class Particle {
    protected final ClientLevel f_107208_; // level
    protected double f_107209_, f_107210_, f_107211_; // xo, yo, zo
    protected double f_107212_, f_107213_, f_107214_; // x, y, z
    protected double f_107215_, f_107216_, f_107217_; // xd, yd, zd
    protected boolean f_107220_; // removed
    protected final RandomSource f_107223_ = RandomSource.create(); // random
    protected int f_107224_, f_107225_; // age, lifetime
    protected float f_107226_; // gravity
    protected float f_172258_ = 0.98F; // friction
    protected float f_107230_ = 1.0F; // alpha
    protected float f_107221_ = 0.6F, f_107222_ = 1.8F; // bbWidth, bbHeight

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        f_107209_ = f_107212_ = x;
        f_107210_ = f_107213_ = y;
        f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() { // tick
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public Particle m_6569_(float scale) { // scale
        m_107250_(0.2F * scale, 0.2F * scale);
        return this;
    }

    protected void m_107250_(float width, float height) { // setSize
        f_107221_ = width;
        f_107222_ = height;
    }

    public void m_107274_() { // remove
        f_107220_ = true;
    }

    public boolean m_107276_() { // isAlive
        return !f_107220_;
    }

    public abstract ParticleRenderType m_7556_(); // getRenderType

    public boolean shouldCull() {
        return true;
    }

    public double x() { return f_107212_; }
    public double y() { return f_107213_; }
    public double z() { return f_107214_; }
}
