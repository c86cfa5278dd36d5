package net.selterel.arcraiders.util;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import org.apache.commons.lang3.tuple.ImmutableTriple;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosUtils {
	/**
	 * Simply finds the ItemStack of the given Item in the Curios inventory of the Entity. Returns "Empty" otherwise.
	 * 
	 * @return The stack
	 */
	public static ItemStack findEquippedCurioStack(Entity entity, Item item) {
		// Only players are searched. Any other entity, even a LivingEntity, gets
		// ItemStack.f_41583_.
		if (entity instanceof Player player) {
			Optional<ImmutableTriple<String, Integer, ItemStack>> optional = CuriosApi.getCuriosHelper().findEquippedCurio(item, player);
			if (optional.isEmpty()) {
				return ItemStack.f_41583_;
			}
			// If the item is equipped more than once, only the match findEquippedCurio returns is
			// used.
			return optional.get().getRight();
		}
		return ItemStack.f_41583_;
	}

	/**
	 * Finds the ItemStack of the given Item in the Curios inventory of the Entity.
	 * Also returns its type and index.
	 * 
	 * @return The stack, type and index
	 */
	public static ImmutableTriple<String, Integer, ItemStack> findEquippedCurioTriple(Entity entity, Item item) {
		if (entity instanceof Player player) {
			Optional<ImmutableTriple<String, Integer, ItemStack>> optional = CuriosApi.getCuriosHelper().findEquippedCurio(item, player);
			if (optional.isPresent()) {
				return optional.get();
			}
			// nullTriple holds null in all three slots. Callers must null-check getRight() instead
			// of calling methods on it.
			return ImmutableTriple.nullTriple();
		}
		return ImmutableTriple.nullTriple();
	}
	
	/**
	 * Simply checks whether the Entity has the given Item in their Curios inventory.
	 * 
	 * @return True if present
	 */
	public static boolean hasCurio(Entity entity, Item item) {
		// This accepts any LivingEntity, unlike the two finders above. A non-player mob can return
		// true here while they return nothing for it.
		if (entity instanceof LivingEntity entityLiving) {
			return CuriosApi.getCuriosHelper().findEquippedCurio(item, entityLiving).isPresent(); 
		}
		return false;
	}
	
	public static void getCurios(LivingEntity entity, String type) {
		LazyOptional<ICuriosItemHandler> slotInv = CuriosApi.getCuriosHelper().getCuriosHandler(entity);
		// Nothing happens when the entity has no curios handler or no stacks handler for this
		// type.
		slotInv.ifPresent(inv -> inv.getStacksHandler(type).ifPresent(slot -> slot.getStacks()));
	}	
}
