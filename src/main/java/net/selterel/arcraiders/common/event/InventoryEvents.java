/*
 * Caps how many HOTBAR_LIMITED stacks may sit in hotbar slots 0–8 while limitHotbarWeapons is on,
 * using limitHotbarAmount as the cap. Each player tick moves the excess into slots 9–35 through
 * addToMainInventory, and any remainder goes to m_36176_. The pickup handler cancels a tagged
 * pickup when the hotbar is at the cap and the fit test fails. Both handlers act only when the
 * level's f_46443_ is false.
 */
package net.selterel.arcraiders.common.event;

import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.util.ArcTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class InventoryEvents {
	
	@SubscribeEvent
	public static void playerInventoryTick(TickEvent.PlayerTickEvent event) {
		if (!CommonConfig.limitHotbarWeapons.get()) return;
		// Restricting this to the END phase makes the scan run once per tick.
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
			Player player = event.player;
			Inventory inventory = player.m_150109_();
			int hotbarRestricted = 0;
			for (int i = 0; i < 9; i++) {
				ItemStack stack = inventory.m_8020_(i);
				if (stack.m_204117_(ArcTags.HOTBAR_LIMITED)) {
					hotbarRestricted++;
					// Stacks up to the cap stay in place. For example, with a cap of 2 and tagged
					// stacks in slots 1, 4 and 7, only slot 7 reaches a count of 3 and is moved.
					if (hotbarRestricted > CommonConfig.limitHotbarAmount.get()) {
						if (!addToMainInventory(player, stack)) {
							// addToMainInventory may already have moved part of the stack, so only
							// the remainder is passed to m_36176_ before the slot is cleared.
							player.m_36176_(stack, false);
							inventory.m_6836_(i, ItemStack.f_41583_);
						}
					}
				}
			}
		}
	}
	
	@SubscribeEvent
	public static void itemPickupEvent(EntityItemPickupEvent event) {
		if (!CommonConfig.limitHotbarWeapons.get()) return;
		if (!event.getItem().m_32055_().m_204117_(ArcTags.HOTBAR_LIMITED)) return;
		if (!event.getEntity().m_9236_().f_46443_) {
			Player player = event.getEntity();
			Inventory inventory = player.m_150109_();
			int hotbarRestricted = 0;
			for (int i = 0; i < 9; i++) {
				ItemStack stack = inventory.m_8020_(i);
				if (stack.m_204117_(ArcTags.HOTBAR_LIMITED)) {
					hotbarRestricted++;
					// Using >= instead of > leaves room for the incoming item: with a cap of 2,
					// two tagged hotbar stacks already reach it.
					if (hotbarRestricted >= CommonConfig.limitHotbarAmount.get()) {
						// The fit test uses the hotbar stack just counted, not the picked-up item.
						// It repeats for every tagged stack at or past the cap.
						if (!canFitInMainInventory(player, stack)) {
							event.setCanceled(true);
						}
					}
				}
			}
		}
	}
	
	// ===== Helper methods for RAIDERS Restricted Slots Config ===== //
	
	public static boolean canFitInMainInventory(Player player, ItemStack stack) {
		// Makes two passes over slots 9–35. The first looks for a non-empty stack that m_150942_
		// matches with m_41613_ below m_41741_; the second looks for any empty slot. Slots 0–8
		// never count.
		Inventory inv = player.m_150109_();
		for (int i = 9; i < 36; i++) {
			ItemStack target = inv.m_8020_(i);
			if (!target.m_41619_() && ItemStack.m_150942_(target, stack)) {
				if (target.m_41613_() < target.m_41741_()) {
					return true;
				}
			}
		}
		for (int i = 9; i < 36; i++) {
			ItemStack target = inv.m_8020_(i);
			if (target.m_41619_()) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean addToMainInventory(Player player, ItemStack stack) {
	    Inventory inv = player.m_150109_();
	    // Merges into matching stacks first, changing both the target and the passed stack, so the
	    // caller sees only what is left.
	    for (int i = 9; i < 36; i++) {
	        if (stack.m_41619_()) break;
	        ItemStack target = inv.m_8020_(i);
	        if (!target.m_41619_() && ItemStack.m_150942_(target, stack)) {
	            // For example, 20 items against a target where m_41741_ minus m_41613_ is 64 − 50
	            // = 14 moves 14 and leaves 6.
	            int move = Math.min(stack.m_41613_(), target.m_41741_() - target.m_41613_());
	            if (move > 0) {
	                target.m_41769_(move);
	                stack.m_41774_(move);
	            }
	        }
	    }
	    for (int i = 9; i < 36; i++) {
	        if (stack.m_41619_()) break;
	        ItemStack target = inv.m_8020_(i);
	        if (target.m_41619_()) {
	            // A copy goes into the empty slot, so the placed stack is not the caller's object.
	            inv.m_6836_(i, stack.m_41777_());
	            stack.m_41764_(0);
	        }
	    }
	    // Returns true only when nothing of the passed stack remains.
	    return stack.m_41619_();
	}

}
