// Stand-in for Minecraft 1.20.1's ParticleTypes: the vanilla particles the mod uses, registered on class load.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = simple("flame"); // FLAME
    public static final SimpleParticleType f_123755_ = simple("large_smoke"); // LARGE_SMOKE
    public static final SimpleParticleType f_123756_ = simple("lava"); // LAVA
    public static final SimpleParticleType f_123762_ = simple("smoke"); // SMOKE
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke", new SimpleParticleType(true)); // CAMPFIRE_COSY_SMOKE
    public static final SimpleParticleType f_123795_ = simple("bubble"); // BUBBLE
    public static final SimpleParticleType f_123796_ = simple("cloud"); // CLOUD
    public static final SimpleParticleType f_123810_ = simple("end_rod"); // END_ROD
    public static final SimpleParticleType PORTAL = simple("portal");
    /**
     * The game's BLOCK and DUST types also carry a deserializer and codec for their options; the
     * stub's ParticleType holds only the limiter flag.
     */
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false)); // BLOCK
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>(false));

    private static SimpleParticleType simple(String id) { return register(id, new SimpleParticleType(false)); }

    private static <T extends ParticleType<?>> T register(String id, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation(id), type);
    }
}
