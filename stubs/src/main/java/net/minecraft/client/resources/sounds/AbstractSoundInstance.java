// Stand-in for Minecraft 1.20.1's AbstractSoundInstance: the sound's fields, writable by subclasses.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float f_119573_ = 1.0F; // volume
    protected float f_119574_ = 1.0F; // pitch
    protected double f_119575_, f_119576_, f_119577_; // x, y, z
    protected int f_119579_; // delay

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.location = location;
        this.source = source;
        this.random = random;
    }

    @Override public ResourceLocation getLocation() { return location; }
    @Override public SoundSource getSource() { return source; }
    @Override public float getVolume() { return f_119573_; }
    @Override public float getPitch() { return f_119574_; }
    /**
     * Only Z is exposed here, while Minecraft also has getX, getY, getDelay, isLooping and
     * isRelative.
     */
    @Override public double getZ() { return f_119577_; }

    @Override
    public String toString() {
        return "SoundInstance[" + location + "]";
    }
}
