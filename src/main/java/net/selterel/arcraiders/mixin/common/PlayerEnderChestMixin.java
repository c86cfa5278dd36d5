/*
 * Grows each player's ender chest container from 27 to 54 slots while expandedEnderChests is on,
 * by rewriting the size literal in its constructor.
 */
package net.selterel.arcraiders.mixin.common;

import net.selterel.arcraiders.config.CommonConfig;
import net.minecraft.world.inventory.PlayerEnderChestContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(PlayerEnderChestContainer.class)
public class PlayerEnderChestMixin {
    /**
     * The option is read once per construction, so a change affects only containers created
     * afterwards.
     */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 27))
    private static int initSize(int constant) {
        if (CommonConfig.expandedEnderChests.get()) {
            return 54;
        }
        return constant;
    }
}
