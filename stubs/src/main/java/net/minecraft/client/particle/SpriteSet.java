// Stand-in for Minecraft 1.20.1's SpriteSet: a particle's sprites (here their names; null when none are defined).
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;

public interface SpriteSet {
    ResourceLocation get(int age, int lifetime);
}
