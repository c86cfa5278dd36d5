/*
 * A shapeless crafting recipe that turns one damaged armour piece plus one armour repair kit into
 * a new stack of the same item with zero damage, carrying over enchantments and the stack's tag.
 * m_5818_ and m_5874_ each gather the non-empty grid stacks and count qualifying armour and kits.
 * The match requires exactly one of each and nothing else. The Serializer builds instances from
 * JSON or the network, carrying only the id and crafting-book category.
 */
package net.selterel.arcraiders.common.recipe;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import net.selterel.arcraiders.registry.ArcItemInit;
import net.selterel.arcraiders.registry.ArcRecipeSerializerInit;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class ArmourRepairRecipe extends CustomRecipe {

    public ArmourRepairRecipe(ResourceLocation pId, CraftingBookCategory pCategory) {
        super(pId, pCategory);
    }

    @Override
    public boolean m_5818_(CraftingContainer pInv, Level pLevel) {
        List<ItemStack> list = Lists.newArrayList();

        // Slots are scanned in index order, so an item's position in the grid never matters.
        for(int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack stack = pInv.m_8020_(i);
            if (!stack.m_41619_()) {
                list.add(stack);
            }
        }

        int armourCount = 0;
        int repairCount = 0;

        for(ItemStack stack : list) {
            // An armour stack counts only when m_41613_() is 1, isRepairable() holds and
            // m_41773_() is above zero; anything else in the grid is still added to list, which
            // breaks the size check.
            if (stack.m_41720_() instanceof ArmorItem && stack.m_41613_() == 1 && stack.isRepairable() && stack.m_41773_() > 0) {
                ++armourCount;
            }

            // The kit is matched by item identity against the registered object; its stack size is
            // not checked.
            if (stack.m_41720_() == ArcItemInit.ARMOUR_REPAIR_KIT.get()) {
                ++repairCount;
            }
        }

        // Any other item in the grid stops the match, as assemble would yield nothing.
        return armourCount == 1 && repairCount == 1 && list.size() == 2;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        // Repeats the collection and counting in m_5818_, so a change to either test has to be
        // mirrored in the other.
        List<ItemStack> list = Lists.newArrayList();

        for(int i = 0; i < pInv.m_6643_(); ++i) {
            ItemStack stack = pInv.m_8020_(i);
            if (!stack.m_41619_()) {
                list.add(stack);
            }
        }

        int armourCount = 0;
        int repairCount = 0;

        for(ItemStack stack : list) {
            if (stack.m_41720_() instanceof ArmorItem && stack.m_41613_() == 1 && stack.isRepairable() && stack.m_41773_() > 0) {
                ++armourCount;
            }

            if (stack.m_41720_() == ArcItemInit.ARMOUR_REPAIR_KIT.get()) {
                ++repairCount;
            }
        }

        if (armourCount > 1 && repairCount > 1) {
            return ItemStack.f_41583_;
        }

        // Any stack beyond the armour and the kit yields an empty result.
        if(list.size() == 2) {
            ItemStack armourStack = ItemStack.f_41583_;
            ItemStack repairStack = ItemStack.f_41583_;
            for(ItemStack stack : list) {
                // Picks by item type alone; if both stacks are armour, the later one wins and
                // repairStack stays empty, which leads to the empty result at the end.
                if(stack.m_41720_() instanceof ArmorItem) {
                    armourStack = stack;
                } else if(stack.m_41720_() == ArcItemInit.ARMOUR_REPAIR_KIT.get()) {
                    repairStack = stack;
                }
            }

            if(!armourStack.m_41619_() && !repairStack.m_41619_()) {
                // A new stack rather than a copy, so only what is transferred below carries over
                // from the input.
                ItemStack returnStack = new ItemStack(armourStack.m_41720_());
                // Enchantments are written first, then the input's tag is copied, and the damage
                // is reset to zero last so it overrides any damage value the copied tag holds.
                Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(armourStack);
                if (!enchantments.isEmpty()) {
                    EnchantmentHelper.m_44865_(enchantments, returnStack);
                }
                // Copy NBT data
                returnStack.m_41751_(armourStack.m_41783_().m_6426_());
                // Heal damage
                returnStack.m_41721_(0);
                return returnStack;
            }
        }

        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // At least two slots are needed for the two ingredients: a 1x2 grid passes, while 1x1
        // fails.
        return pWidth * pHeight >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ArcRecipeSerializerInit.REPAIR_SERIALIZER.get();
    }

    public static class Serializer implements RecipeSerializer<ArmourRepairRecipe> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public ArmourRepairRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // A missing "category" key yields null from GsonHelper, which resolves to the MISC
            // default.
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(GsonHelper.m_13851_(pSerializedRecipe, "category", null), CraftingBookCategory.MISC);
            return new ArmourRepairRecipe(pRecipeId, category);
        }

        @Override
        public ArmourRepairRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Reads only the category enum, matching what m_6178_ writes; the two must stay in the
            // same order and format.
            CraftingBookCategory category = pBuffer.m_130066_(CraftingBookCategory.class);
            return new ArmourRepairRecipe(pRecipeId, category);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, ArmourRepairRecipe pRecipe) {
            // The category is the only recipe data sent over the network; the id travels
            // separately as pRecipeId.
            pBuffer.m_130068_(pRecipe.m_245232_());
        }
    }
}
