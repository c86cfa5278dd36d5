// Stand-in for Minecraft 1.20.1's Biome (mixin target): only whether it rains there.
package net.minecraft.world.level.biome;

public class Biome {
    private final boolean hasPrecipitation;

    public Biome(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    public boolean m_264473_() { // hasPrecipitation
        return hasPrecipitation;
    }
}
