// Stand-in for Minecraft 1.20.1's FeatureFlagSet: the features a registered thing needs (always enabled here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
