/*
 * Registers the mod's particle types under the arcrd namespace through a Forge DeferredRegister.
 * init attaches it to the mod event bus, and FLARE's supplier runs only when Forge fires its
 * particle registry event.
 */
package net.selterel.arcraiders.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcParticleInit {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "arcrd");

    public static void init() {
        PARTICLES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
    
    public static final RegistryObject<SimpleParticleType> FLARE = PARTICLES.register("flare", () -> new SimpleParticleType(true));
    
    /**
     * This follows the same pattern as FLARE, passing the boolean straight into
     * SimpleParticleType.
     */
    private static RegistryObject<SimpleParticleType> register(String id, boolean overrideLimiter) {
    	return PARTICLES.register(id, () -> new SimpleParticleType(overrideLimiter));
    }
}
