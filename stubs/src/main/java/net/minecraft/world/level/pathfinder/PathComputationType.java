// Stand-in for Minecraft 1.20.1's PathComputationType: the kinds of path a block may allow.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND, WATER, AIR
}
