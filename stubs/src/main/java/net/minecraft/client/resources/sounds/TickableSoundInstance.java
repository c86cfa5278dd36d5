// Stand-in for Minecraft 1.20.1's TickableSoundInstance: a sound updated each tick until it stops.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_(); // isStopped

    void m_7788_(); // tick
}
