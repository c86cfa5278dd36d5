/*
 * Makes every biome report precipitation while the rainInAllBiomes option is on; otherwise the
 * biome's own answer stands.
 */
package net.selterel.arcraiders.mixin.common;

import net.selterel.arcraiders.config.CommonConfig;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Biome.class)
public class BiomeMixin {

    @Inject(method = "hasPrecipitation", at = @At("RETURN"), cancellable = true)
    public void hasPrecipation(CallbackInfoReturnable<Boolean> cir) {
        // This runs at RETURN, so the vanilla value is already computed and is only ever raised to
        // true, never lowered.
        if (CommonConfig.rainInAllBiomes.get()) {
            cir.setReturnValue(true);
        }
    }
}
