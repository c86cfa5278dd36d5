// Stand-in for Minecraft 1.20.1's Half: upper or lower half of a block.
package net.minecraft.world.level.block.state.properties;

public enum Half {
    TOP, BOTTOM
}
