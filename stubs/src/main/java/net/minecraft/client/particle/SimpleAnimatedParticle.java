// Stand-in for Minecraft 1.20.1's SimpleAnimatedParticle: sprite follows age, fades out over the second half of its life.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SimpleAnimatedParticle extends TextureSheetParticle {
    protected final SpriteSet f_107644_; // sprites

    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) {
        super(level, x, y, z);
        this.f_107644_ = sprites;
        this.f_107226_ = gravity;
        this.f_172258_ = 0.91F;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        m_108339_(f_107644_);
        if (f_107224_ > f_107225_ / 2) {
            f_107230_ = 1.0F - ((float) f_107224_ - (float) (f_107225_ / 2)) / (float) f_107225_;
        }
    }
}
