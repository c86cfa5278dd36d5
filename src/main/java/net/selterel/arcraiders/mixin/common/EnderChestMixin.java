/*
 * Changes ender chest blocks in two ways. Their animation tick is cancelled outright. When
 * expandedEnderChests is on, opening one shows a larger ChestMenu. The redirect replaces only the
 * openMenu call inside use, so the rest of use stays vanilla. The larger menu depends on
 * PlayerEnderChestMixin, which enlarges each player's ender container under the same option.
 */
package net.selterel.arcraiders.mixin.common;

import java.util.OptionalInt;

import net.selterel.arcraiders.config.CommonConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderChestBlock.class)
public class EnderChestMixin {
    /**
     * The block's own static component, shadowed so the replacement menu uses the same title as
     * the vanilla one.
     */
    @Shadow @Final private static Component f_53118_;

    @Inject(method = "animateTick", at = @At("HEAD"), cancellable = true)
    private void onAnimate(BlockState state, Level level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // The cancel is unconditional and ignores the config, so none of the vanilla tick body
        // ever runs.
        ci.cancel();
    }

    @Redirect(method = "use", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;openMenu(Lnet/minecraft/world/MenuProvider;)Ljava/util/OptionalInt;"))
    public OptionalInt onUse(Player instance, MenuProvider menu) {
        if (CommonConfig.expandedEnderChests.get()) {
            // The vanilla provider is discarded, and the new one builds the menu over the player's
            // ender container. This only fits because PlayerEnderChestMixin grows that container
            // to 54 slots under the same option.
            return instance.m_5893_(new SimpleMenuProvider((id, inventory, player) -> ChestMenu.m_39246_(id, inventory, player.m_36327_()), f_53118_));
        }
        // A redirect replaces the call, so it must still open the menu itself; with the option
        // off, the original provider passes through unchanged.
        return instance.m_5893_(menu);
    }
}
