// Stand-in for Forge 47's ModConfig: the config types and one registered config file.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
    public enum Type {
        COMMON, CLIENT
    }
}
