/*
 * Stops villagers from reacting to lightning by cancelling their thunderHit handler at its start.
 */
package net.selterel.arcraiders.mixin.common;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public class VillagerMixin {
    // Prevent villagers from turning into witches when struck by lightning
    @Inject(method = "thunderHit", at = @At("HEAD"), cancellable = true)
    private void onThunder(ServerLevel level, LightningBolt lightning, CallbackInfo ci) {
        // There is no config check, unlike the neighbouring mixins, so the whole vanilla body is
        // skipped on every strike.
        ci.cancel();
    }
}
