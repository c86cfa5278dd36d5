// Stand-in for Minecraft 1.20.1's Mth: the maths helpers the mod and host use.
package net.minecraft.util;

public final class Mth {
    public static float m_14031_(float a) { return (float) Math.sin(a); } // sin

    public static float m_14089_(float a) { return (float) Math.cos(a); } // cos

    public static float m_14116_(float f) { return (float) Math.sqrt(f); } // sqrt

    public static int m_14107_(double d) { return (int) Math.floor(d); } // floor

    public static int m_14167_(float f) { return (int) Math.ceil(f); } // ceil

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); } // clamp

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); } // atan2

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); } // lerp

    public static double m_14175_(double deg) { // wrapDegrees, to [-180, 180)
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static int m_216287_(RandomSource random, int min, int max) { // randomBetweenInclusive
        return random.m_188503_(max - min + 1) + min;
    }
}
