package net.selterel.arcraiders.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Forge client config. It holds no values yet, so arcrd-client.toml only has its section.
 */
public class ClientConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        BUILDER.push("Client Properties");
        BUILDER.pop();
        CLIENT_SPEC = BUILDER.build();
    }
}
