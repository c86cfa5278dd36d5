package net.selterel.arcraiders;

import static net.selterel.arcraiders.registry.ArcItemInit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.selterel.arcraiders.common.item.armour.ArcArmourItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.CuriosHelper;

class ItemsTest {
    @TempDir
    Path dir;

    /** What the crafting grid shows for these stacks, through the server's recipe manager. */
    private static Optional<ItemStack> craft(Game game, ItemStack... stacks) {
        // A 3x3 grid with no menu behind it, filled directly and used only for recipe matching.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        // Stack i goes to slot i * 4, so three stacks fill slots 0, 4 and 8; a fourth would reach
        // slot 12, outside the nine slots.
        for (int i = 0; i < stacks.length; i++) grid.m_6836_(i * 4, stacks[i]);
        // An empty Optional means no crafting recipe matched the grid.
        return game.server().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, game.overworld())
                .map(r -> r.m_5874_(grid, game.overworld().m_9598_()));
    }

    @Test
    void repairKitMendsDamagedArmourKeepingEnchantmentsAndName() {
        Game game = TestGames.boot(dir);
        ItemStack helmet = new ItemStack(LUNA_HELMET.get());
        // The helmet gets Protection III, a custom name and 40 damage before crafting, and all but
        // the damage must survive the repair.
        EnchantmentHelper.m_44865_(Map.of(Enchantments.ALL_DAMAGE_PROTECTION, 3), helmet);
        helmet.m_41714_(Component.m_237113_("Lucky"));
        helmet.m_41721_(40);
        ItemStack kit = new ItemStack(ARMOUR_REPAIR_KIT.get());
        ItemStack repaired = craft(game, helmet, kit).orElseThrow();
        assertEquals(LUNA_HELMET.get(), repaired.m_41720_());
        assertEquals(0, repaired.m_41773_());
        assertEquals(Map.of(Enchantments.ALL_DAMAGE_PROTECTION, 3), EnchantmentHelper.m_44831_(repaired));
        assertEquals("Lucky", repaired.m_41786_().getString());
        // The kit does not match with this boots item, with the helmet alone, or when a third item
        // is added to the grid.
        assertTrue(craft(game, new ItemStack(TORPEDO_BOOTS.get()), kit).isEmpty());
        assertTrue(craft(game, helmet).isEmpty());
        assertTrue(craft(game, helmet, kit, new ItemStack(MRE.get())).isEmpty());
    }

    @Test
    void raiderToolDigsWithoutWearArmourTakesDyeAndMreFeeds() {
        Game game = TestGames.boot(dir);
        ServerPlayer dev = game.player();
        ItemStack tool = new ItemStack(RAIDER_TOOL.get());
        BlockPos floor = new BlockPos(0, 63, 0);
        BlockState stone = game.overworld().m_8055_(floor);
        assertEquals(6.0F, tool.getDestroySpeed(stone)); // the iron tier's speed on arcrd:mineable/raider_tool
        // Three hundred mined blocks leave the damage value at 0, so digging causes no wear.
        for (int i = 0; i < 300; i++) tool.mineBlock(game.overworld(), stone, floor, dev);
        assertEquals(0, tool.m_41773_());

        ItemColors colours = game.client().getItemColors();
        List<Item> armour = ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof ArcArmourItem).toList();
        // Twenty-four items of the mod's armour class are registered, and each one is checked
        // below.
        assertEquals(24, armour.size());
        for (Item item : armour) {
            ItemStack stack = new ItemStack(item);
            assertEquals(0xA06540, colours.getColor(stack, 0)); // undyed: the leather colour
            ((DyeableLeatherItem) item).setColor(stack, 0x3366CC);
            assertEquals(0x3366CC, colours.getColor(stack, 0));
            // Layer 1 gives -1, which for item colours means the layer is drawn with no tint.
            assertEquals(-1, colours.getColor(stack, 1));
        }

        dev.getFoodData().setFoodLevel(2);
        // Putting the MREs in the selected hotbar slot makes them the main-hand stack that use()
        // starts eating.
        dev.m_150109_().m_6836_(dev.m_150109_().selected, new ItemStack(MRE.get(), 2));
        dev.m_21120_(InteractionHand.MAIN_HAND).use(game.overworld(), dev, InteractionHand.MAIN_HAND);
        // Thirty-two ticks finish the eating, and food goes from 2 to 18, so one MRE restored 16
        // while the stack drops from 2 to 1.
        game.tick(32);
        assertEquals(18, dev.getFoodData().getFoodLevel());
        assertEquals(1, dev.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void raiderTagsStayPutAndTheTabListsTheItemsButNotTheBlocks() {
        Game game = TestGames.boot(dir);
        ServerPlayer dev = game.player();
        CuriosHelper curios = (CuriosHelper) CuriosApi.getCuriosHelper();
        // Equipping by hand into the tags slot is refused; a tag can only be set there directly.
        assertFalse(curios.equipByHand(dev, "tags", 0, new ItemStack(COPPER_RAIDER_TAG.get())));
        curios.setEquippedCurio(dev, "tags", 0, new ItemStack(GOLD_RAIDER_TAG.get()));
        // Trying to swap an empty stack in is refused too, and the gold tag stays worn.
        assertFalse(curios.equipByHand(dev, "tags", 0, ItemStack.f_41583_));
        assertTrue(curios.findEquippedCurio(GOLD_RAIDER_TAG.get(), dev).isPresent());

        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(new ResourceLocation("arcrd", "master")).getDisplayItems();
        // The arcrd:master tab lists 99 stacks, all from the arcrd namespace and none of them
        // block items.
        assertEquals(99, tab.size());
        assertTrue(tab.stream().allMatch(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getNamespace().equals("arcrd")));
        assertTrue(tab.stream().noneMatch(s -> s.m_41720_() instanceof BlockItem));
    }
}
