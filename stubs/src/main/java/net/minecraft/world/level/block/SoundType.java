// Stand-in for Minecraft 1.20.1's SoundType: the sounds of a block material (named block.<name>.<kind>).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Only break and step sounds exist here; a vanilla SoundType also holds place, hit and fall
 * sounds.
 */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, "stone"); // STONE
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F, "metal"); // METAL
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, "wool"); // WOOL

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;

    public SoundType(float volume, float pitch, String name) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = sound(name, "break");
        this.stepSound = sound(name, "step");
    }

    private static SoundEvent sound(String name, String kind) {
        return SoundEvent.m_262824_(new ResourceLocation("block." + name + "." + kind));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent m_56776_() { // getStepSound
        return stepSound;
    }
}
