/*
 * Thickens and tints terrain fog while the local player has the MobEffects.f_19614_ effect.
 * updateFogTransition moves fogTransition toward 1 while the effect is present and back toward 0
 * once it is gone. The two fog events read that value to blend the default fog distances and
 * colour toward fixed targets, and they leave both untouched at 0.
 */
package net.selterel.arcraiders.client.events;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class FogEvent {
    /**
     * Shared blend weight: 0 means default fog, and higher values pull harder toward the gas fog.
     */
    private static float fogTransition = 0;

    @SubscribeEvent
    public static void updateFogTransition(RenderLevelStageEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        float frameTime = Minecraft.m_91087_().m_91297_();
        // Each call passes 0.01 * frameTime as the blend factor, so with a frameTime of 1 the
        // value moves only a small step per call and the fog fades gradually.
        float multi = 0.01f;
        if (player != null) {
            if (player.m_21023_(MobEffects.f_19614_)) {
                fogTransition = Mth.m_14179_(multi * frameTime, fogTransition, 1);
            } else {
                // The > 0 guard skips work once the fog has fully faded; a null player freezes the
                // value where it is.
                if (fogTransition > 0) {
                    fogTransition = Mth.m_14179_(multi * frameTime, fogTransition, 0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void calculateFog(ViewportEvent.RenderFog event) {
        if (Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        if (fogTransition > 0) {
            if (event.getMode() == FogRenderer.FogMode.FOG_TERRAIN) {
                float defaultNear = event.getNearPlaneDistance();
                float defaultFar = event.getFarPlaneDistance();
                float near = 0;
                float far = 32;
                // Near and far blend from the defaults toward 0 and 32 by fogTransition, pulling
                // the fog wall in close; cancelling the event is what makes Forge apply these
                // distances.
                event.setNearPlaneDistance(Mth.m_14179_(fogTransition, defaultNear, near));
                event.setFarPlaneDistance(Mth.m_14179_(fogTransition, defaultFar, far));
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void colourFog(ViewportEvent.ComputeFogColor event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        float defaultRed = event.getRed();
        float defaultGreen = event.getGreen();
        float defaultBlue = event.getBlue();

        // Same RGB as gasDust in ClientPacketHandler.
        float red = 0.64705884f;
        float green = 0.72156863f;
        float blue = 0.09411765f;

        // Unlike calculateFog, this applies in every fog mode; when fogTransition is 0, the
        // event's computed colour is left as it is.
        if (player != null && fogTransition > 0) {
            event.setRed(Mth.m_14179_(fogTransition, defaultRed, red));
            event.setGreen(Mth.m_14179_(fogTransition, defaultGreen, green));
            event.setBlue(Mth.m_14179_(fogTransition, defaultBlue, blue));
        }
    }
}
