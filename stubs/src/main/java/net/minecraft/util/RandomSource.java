// Stand-in for Minecraft 1.20.1's RandomSource; create() gives the legacy (java.util.Random LCG) generator.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound); // nextInt

    int nextInt();

    long m_188505_(); // nextLong

    boolean m_188499_(); // nextBoolean

    float m_188501_(); // nextFloat

    double nextDouble();

    default int m_216339_(int min, int max) { return m_188503_(max - min + 1) + min; } // nextIntBetweenInclusive

    /**
     * Seeds from a fresh java.util.Random, where the game uses its own unique-seed generator.
     */
    static RandomSource create() { return new Legacy(new Random().nextLong()); }

    static RandomSource create(long seed) { return new Legacy(seed); }

    final class Legacy extends Random implements RandomSource {
        Legacy(long seed) { super(seed); }

        @Override
        public int m_188503_(int bound) { return nextInt(bound); }

        @Override
        public long m_188505_() { return nextLong(); }

        @Override
        public boolean m_188499_() { return nextBoolean(); }

        @Override
        public float m_188501_() { return nextFloat(); }
    }
}
