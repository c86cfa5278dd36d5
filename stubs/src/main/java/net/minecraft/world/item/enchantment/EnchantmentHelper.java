// Stand-in for Minecraft 1.20.1's EnchantmentHelper: reads and writes the stack's "Enchantments" list ({id, lvl}).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { // getEnchantments
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        ListTag list = stack.getEnchantmentTags();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            Enchantment enchantment = BuiltInRegistries.ENCHANTMENT.m_7745_(new ResourceLocation(entry.getString("id")));
            // Levels are read as a short with no clamp, whereas vanilla clamps them to 0 through
            // 255.
            if (enchantment != null) enchantments.put(enchantment, (int) entry.getShort("lvl"));
        }
        return enchantments;
    }

    /**
     * Enchanted books get the plain Enchantments list here too, whereas vanilla writes their
     * StoredEnchantments instead.
     */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) { // setEnchantments
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment).toString());
            entry.putShort("lvl", (short) (int) level);
            list.add(entry);
        });
        if (!list.isEmpty()) stack.m_41784_().put("Enchantments", list);
        else if (stack.m_41783_() != null) stack.m_41783_().remove("Enchantments");
    }
}
