// Stand-in for Minecraft 1.20.1's Tier: tool material stats.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getSpeed();
}
