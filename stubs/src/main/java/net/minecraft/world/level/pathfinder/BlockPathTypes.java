// Stand-in for Minecraft 1.20.1's BlockPathTypes: the cell kinds NodeEvaluator tells apart.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED, OPEN, WALKABLE
}
