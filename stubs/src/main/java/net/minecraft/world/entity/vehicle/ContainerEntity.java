// Stand-in for Minecraft 1.20.1's ContainerEntity: an entity with a chest inventory and a loot table unpacked on first use.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public interface ContainerEntity extends Container, MenuProvider {
    Level m_9236_(); // level

    Vec3 m_20182_(); // position

    boolean m_213877_(); // isRemoved

    @Nullable
    ResourceLocation m_214142_(); // getLootTable

    void m_214199_(@Nullable ResourceLocation table); // setLootTable

    long m_213803_(); // getLootTableSeed

    void m_214065_(long seed); // setLootTableSeed

    NonNullList<ItemStack> m_213659_(); // getItemStacks

    void m_213775_(); // clearItemStacks

    default void m_219943_(CompoundTag tag) { // addChestVehicleSaveData
        if (m_214142_() != null) {
            tag.putString("LootTable", m_214142_().toString());
            if (m_213803_() != 0L) tag.putLong("LootTableSeed", m_213803_());
        } else {
            ContainerHelper.saveAllItems(tag, m_213659_());
        }
    }

    default void m_219934_(CompoundTag tag) { // readChestVehicleSaveData
        m_213775_();
        if (tag.m_128441_("LootTable")) {
            m_214199_(new ResourceLocation(tag.getString("LootTable")));
            m_214065_(tag.getLong("LootTableSeed"));
        } else {
            ContainerHelper.loadAllItems(tag, m_213659_());
        }
    }

    // Fills the chest from its loot table once (server side), spreading the rolled stacks over random free slots.
    default void unpackChestVehicleLootTable(@Nullable Player player) {
        MinecraftServer server = m_9236_().m_7654_();
        if (m_214142_() == null || server == null) return;
        LootTable table = server.m_278653_().m_278676_(m_214142_());
        m_214199_(null);
        LootParams.Builder builder = new LootParams.Builder((ServerLevel) m_9236_()).m_287286_(LootContextParams.f_81460_, m_20182_());
        // Only the opener is added to the parameters here; the game also applies the player's luck
        // to the roll and fires the loot-generation trigger for a server player.
        if (player != null) builder.m_287286_(LootContextParams.f_81455_, player);
        table.fill(this, builder.m_287235_(LootContextParamSets.f_81411_), m_213803_());
    }

    default ItemStack m_219947_(int slot) { // getChestVehicleItem
        unpackChestVehicleLootTable(null);
        return m_213659_().get(slot);
    }

    default ItemStack m_219936_(int slot, int amount) { // removeChestVehicleItem
        unpackChestVehicleLootTable(null);
        return ContainerHelper.removeItem(m_213659_(), slot, amount);
    }

    default ItemStack m_219945_(int slot) { // removeChestVehicleItemNoUpdate
        unpackChestVehicleLootTable(null);
        return ContainerHelper.takeItem(m_213659_(), slot);
    }

    default void m_219940_(int slot, ItemStack stack) { // setChestVehicleItem
        unpackChestVehicleLootTable(null);
        m_213659_().set(slot, stack);
    }

    default boolean m_219954_(Player player) { // isChestVehicleStillValid
        return !m_213877_() && player.m_20238_(m_20182_()) <= 64.0;
    }

    default void m_219953_() { // clearChestVehicleContent
        unpackChestVehicleLootTable(null);
        m_213775_();
    }

    default boolean m_7983_() { // isEmpty
        return m_213659_().stream().allMatch(ItemStack::m_41619_);
    }

    default InteractionResult m_268996_(Player player) { // interactWithContainerVehicle
        unpackChestVehicleLootTable(player);
        player.m_5893_(this);
        return m_9236_().f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
