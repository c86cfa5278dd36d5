// Stand-in for Minecraft 1.20.1's SimpleWaterloggedBlock: marker for blocks that can hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
