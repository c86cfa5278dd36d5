// Stand-in for Minecraft 1.20.1's SoundManager: keeps what it was asked to play; ticks tickable sounds until they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<TickableSoundInstance> tickingSounds = new ArrayList<>();

    // play: a sound that cannot play now, or is silent and may not start silent, is dropped.
    public void m_120367_(SoundInstance sound) {
        if (!sound.m_7767_() || (sound.getVolume() <= 0 && !sound.m_7784_())) return;
        if (played.size() >= 1024) played.remove(0); // only the latest are kept
        played.add(sound);
        if (sound instanceof TickableSoundInstance tickable) tickingSounds.add(tickable);
    }

    public void m_120407_() { // stop: all sounds
        played.clear();
        tickingSounds.clear();
    }

    public void tick() {
        for (TickableSoundInstance sound : new ArrayList<>(tickingSounds)) {
            if (sound.m_7767_() && !sound.m_7801_()) sound.m_7788_();
            if (!sound.m_7767_() || sound.m_7801_()) tickingSounds.remove(sound);
        }
    }
}
