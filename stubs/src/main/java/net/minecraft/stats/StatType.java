// Stand-in for Minecraft 1.20.1's StatType: a registry element type only (the mod registers none).
package net.minecraft.stats;

public class StatType<T> {
}
