// Stand-in for Minecraft 1.20.1's TextureSheetParticle: a quad showing one sprite (kept by name) from a sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected ResourceLocation f_108321_; // sprite

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void m_108339_(SpriteSet sprites) { // setSpriteFromAge
        if (!f_107220_) f_108321_ = sprites.get(f_107224_, f_107225_);
    }
}
