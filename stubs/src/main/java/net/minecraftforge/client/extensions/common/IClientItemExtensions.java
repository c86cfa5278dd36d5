// Stand-in for Forge 47's IClientItemExtensions: client hooks an item hands over through Item.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    // Host cache: each item's extensions, asked for once.
    Map<Item, IClientItemExtensions> BY_ITEM = new IdentityHashMap<>();

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    static IClientItemExtensions of(Item item) {
        // Runs initializeClient on an item's first lookup, whereas Forge runs it when the item is
        // constructed on the client.
        return BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] given = {DEFAULT};
            i.initializeClient(extensions -> given[0] = extensions);
            return given[0];
        });
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }
}
