// Stand-in for Minecraft 1.20.1's SoundInstance: what to play, where, how loud.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation getLocation();
    SoundSource getSource();
    float getVolume();
    float getPitch();
    double getZ();

    default boolean m_7767_() { // canPlaySound
        return true;
    }

    default boolean m_7784_() { // canStartSilent
        return false;
    }

    static RandomSource m_235150_() { // createUnseededRandom
        return RandomSource.create();
    }

    enum Attenuation { NONE, LINEAR }
}
