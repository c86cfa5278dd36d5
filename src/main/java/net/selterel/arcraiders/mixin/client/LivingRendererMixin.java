/*
 * Gives every entity implementing IArcEntity one fixed overlay value in the living-entity
 * renderer, while other entities keep the vanilla result.
 */
package net.selterel.arcraiders.mixin.client;

import net.selterel.arcraiders.common.entity.IArcEntity;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public class LivingRendererMixin {
    @Inject(method = "getOverlayCoords", at = @At("HEAD"), cancellable = true)
    private static void newOverlayCoords(LivingEntity livingEntity, float u, CallbackInfoReturnable<Integer> cir) {
        // Setting the return value on this cancellable HEAD injection ends the call at once, so
        // the vanilla overlay calculation never runs for these entities.
        if (livingEntity instanceof IArcEntity) {
            cir.setReturnValue(OverlayTexture.f_118083_);
        }
    }
}
