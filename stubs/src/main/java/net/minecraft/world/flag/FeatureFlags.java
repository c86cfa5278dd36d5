// Stand-in for Minecraft 1.20.1's FeatureFlags: only the vanilla set.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet(); // VANILLA_SET
}
