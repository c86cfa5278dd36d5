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
    protected boolean looping;
    protected int f_119579_; // delay
    protected Attenuation attenuation = Attenuation.LINEAR;
    protected boolean relative;

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.location = location;
        this.source = source;
        this.random = random;
    }

    @Override public ResourceLocation getLocation() { return location; }
    @Override public SoundSource getSource() { return source; }
    @Override public boolean isLooping() { return looping; }
    @Override public boolean isRelative() { return relative; }
    @Override public int getDelay() { return f_119579_; }
    @Override public float getVolume() { return f_119573_; }
    @Override public float getPitch() { return f_119574_; }
    @Override public double getX() { return f_119575_; }
    @Override public double getY() { return f_119576_; }
    @Override public double getZ() { return f_119577_; }
    @Override public Attenuation getAttenuation() { return attenuation; }

    @Override
    public String toString() {
        return "SoundInstance[" + location + "]";
    }
}
