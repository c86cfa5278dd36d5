// Stand-in for Minecraft 1.20.1's Heightmap: only the height-map kinds and which states count for them.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

import java.util.function.Predicate;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.isAir()),
        MOTION_BLOCKING(Heightmap::blocksMotion),
        /**
         * Same test as MOTION_BLOCKING, so leaves count here; vanilla's version excludes leaves.
         */
        MOTION_BLOCKING_NO_LEAVES(Heightmap::blocksMotion);

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }

    private static boolean blocksMotion(BlockState s) {
        return !s.isAir() && (s.m_60734_().hasCollision() || !s.m_60819_().isEmpty());
    }
}
