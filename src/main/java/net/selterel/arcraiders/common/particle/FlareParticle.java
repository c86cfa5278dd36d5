/*
 * A client-side animated particle that takes its starting motion, lifetime, scale and sprite in
 * the constructor and shrinks as it ages. Its nested Factory keeps one sprite set and passes it to
 * every particle it creates.
 */
package net.selterel.arcraiders.common.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

import org.jetbrains.annotations.Nullable;

public class FlareParticle extends SimpleAnimatedParticle {

    public FlareParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet pSprites) {
        super(pLevel, pX, pY, pZ, pSprites, 0.025F);
        // nextInt(12) gives 0 to 11, so f_107225_ ends up between 60 and 71.
        this.f_107225_ = 60 + this.f_107223_.m_188503_(12);
        // Added with +=, so any motion the superclass constructor already set is kept, not
        // replaced.
        this.f_107215_ += pXSpeed;
        this.f_107216_ += pYSpeed;
        this.f_107217_ += pZSpeed;
        this.m_6569_(10);
        this.m_107250_(0.5F, 0.5F);
        this.m_108339_(pSprites);
    }


    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public boolean shouldCull() {
        // Returning false keeps the particle drawn even when its bounds fall outside the view
        // checks.
        return false;
    }

    public float m_5902_(float pScaleFactor) {
        // Falls linearly from f_107663_ to zero as f_107224_ nears f_107225_; at f_107224_ = 30 of
        // f_107225_ = 60 it returns half of f_107663_.
        return this.f_107663_ * (1.0F - ((float) this.f_107224_ / (float) this.f_107225_));
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet pSprites) {
            this.sprites = pSprites;
        }

        @Nullable
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new FlareParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, this.sprites);
        }
    }
}
