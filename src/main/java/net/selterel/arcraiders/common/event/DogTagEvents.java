/*
 * Manages the raider tag held in slot 0 of the Curios "tags" slot group. When a player dies, each
 * tier from copper to diamond that is found equipped is replaced by a new stack of the same item.
 * On respawn, a fresh copper tag is put in that slot, with a Kills count of 0 and a name built
 * from the player's name.
 */
package net.selterel.arcraiders.common.event;

import net.selterel.arcraiders.registry.ArcItemInit;
import net.selterel.arcraiders.util.CuriosUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber
public class DogTagEvents {

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
			// Every check writes slot 0, so if more than one tier were found, the later check (up
			// to diamond) decides the final stack.
			ItemStack copperTag = CuriosUtils.findEquippedCurioStack(player, ArcItemInit.COPPER_RAIDER_TAG.get());
			if (!copperTag.m_41619_()) {
				// The new ItemStack is built from the item alone, so stack data such as the Kills
				// value and the name set in onRespawn is not carried over.
				CuriosApi.getCuriosHelper().setEquippedCurio(player, "tags", 0, new ItemStack(ArcItemInit.COPPER_RAIDER_TAG.get()));
			}
			ItemStack ironTag = CuriosUtils.findEquippedCurioStack(player, ArcItemInit.IRON_RAIDER_TAG.get());
			if (!ironTag.m_41619_()) {
				CuriosApi.getCuriosHelper().setEquippedCurio(player, "tags", 0, new ItemStack(ArcItemInit.IRON_RAIDER_TAG.get()));
			}
			ItemStack goldTag = CuriosUtils.findEquippedCurioStack(player, ArcItemInit.GOLD_RAIDER_TAG.get());
			if (!goldTag.m_41619_()) {
				CuriosApi.getCuriosHelper().setEquippedCurio(player, "tags", 0, new ItemStack(ArcItemInit.GOLD_RAIDER_TAG.get()));
			}
			ItemStack emeraldTag = CuriosUtils.findEquippedCurioStack(player, ArcItemInit.EMERALD_RAIDER_TAG.get());
			if (!emeraldTag.m_41619_()) {
				CuriosApi.getCuriosHelper().setEquippedCurio(player, "tags", 0, new ItemStack(ArcItemInit.EMERALD_RAIDER_TAG.get()));
			}
			ItemStack diamondTag = CuriosUtils.findEquippedCurioStack(player, ArcItemInit.DIAMOND_RAIDER_TAG.get());
			if (!diamondTag.m_41619_()) {
				CuriosApi.getCuriosHelper().setEquippedCurio(player, "tags", 0, new ItemStack(ArcItemInit.DIAMOND_RAIDER_TAG.get()));
			}
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        final ItemStack newStack = new ItemStack(ArcItemInit.COPPER_RAIDER_TAG.get());
        newStack.m_41784_().m_128405_("Kills", 0);
        // A player whose name is P gets a tag named "P's " followed by the item's own name.
        newStack.m_41714_(Component
                .m_237113_(event.getEntity().m_5446_().getString() + "'s " + newStack.m_41786_().getString()));
        // Slot 0 is overwritten whatever it held before.
        CuriosApi.getCuriosHelper().setEquippedCurio(event.getEntity(), "tags", 0, newStack);
    }

}
