/*
 * Binds the FLARE particle type to FlareParticle.Factory through a sprite set on the client mod
 * bus, so the flare particles that ClientPacketHandler spawns can be created and drawn.
 */
package net.selterel.arcraiders.client.events;

import net.selterel.arcraiders.ArcRaiders;
import net.selterel.arcraiders.common.particle.FlareParticle;
import net.selterel.arcraiders.registry.ArcParticleInit;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ArcRaiders.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RegisterParticles {
    @SubscribeEvent
    public static void registerProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ArcParticleInit.FLARE.get(), FlareParticle.Factory::new);
    }
}
