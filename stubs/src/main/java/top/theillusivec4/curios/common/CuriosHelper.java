// Stand-in for Curios's helper implementation (own code): curio slots per living entity, slot types from data/<ns>/curios/{slots,entities}.
package top.theillusivec4.curios.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import org.apache.commons.lang3.tuple.ImmutableTriple;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

/**
 * Keeps each entity's curio slots in a weak map. The slot types are read from the data folders the
 * first time any handler is asked for and are never read again. Curios instead attaches its
 * inventory as an entity capability and rebuilds slot types whenever datapacks reload.
 */
public class CuriosHelper implements ICuriosHelper {
    private final Map<LivingEntity, Inventory> inventories = new WeakHashMap<>();
    private Map<String, Integer> slotSizes;
    private Map<ResourceLocation, Map<String, Integer>> entitySlots;

    // Read once, on first use (after the registries are filled): slot sizes, then the slots each entity type gets.
    private void loadSlots() {
        slotSizes = new LinkedHashMap<>();
        RecipeManager.scanDirectory("curios/slots").forEach((id, json) ->
                slotSizes.put(id.getPath(), json.getAsJsonObject().has("size") ? json.getAsJsonObject().get("size").getAsInt() : 1));
        entitySlots = new LinkedHashMap<>();
        RecipeManager.scanDirectory("curios/entities").values().forEach(json -> {
            JsonObject object = json.getAsJsonObject();
            for (JsonElement entity : object.getAsJsonArray("entities"))
                for (JsonElement slot : object.getAsJsonArray("slots"))
                    entitySlots.computeIfAbsent(new ResourceLocation(entity.getAsString()), k -> new LinkedHashMap<>())
                            .put(slot.getAsString(), slotSizes.getOrDefault(slot.getAsString(), 1));
        });
    }

    @Override
    public LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity) {
        if (entitySlots == null) loadSlots();
        Map<String, Integer> slots = entitySlots.get(BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()));
        if (slots == null) return LazyOptional.empty();
        Inventory inventory = inventories.computeIfAbsent(entity, e -> new Inventory(slots));
        return LazyOptional.of(() -> inventory);
    }

    @Override
    public void setEquippedCurio(LivingEntity entity, String identifier, int index, ItemStack stack) {
        getCuriosHandler(entity).ifPresent(handler -> handler.getStacksHandler(identifier).ifPresent(slot -> {
            if (index >= 0 && index < slot.getStacks().getSlots()) slot.getStacks().setStackInSlot(index, stack);
        }));
    }

    @Override
    public Optional<ImmutableTriple<String, Integer, ItemStack>> findEquippedCurio(Item item, LivingEntity entity) {
        ICuriosItemHandler handler = getCuriosHandler(entity).resolve().orElse(null);
        if (handler == null) return Optional.empty();
        for (Map.Entry<String, ICurioStacksHandler> entry : handler.getCurios().entrySet()) {
            IDynamicStackHandler stacks = entry.getValue().getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                if (!stack.m_41619_() && stack.m_41720_() == item) return Optional.of(ImmutableTriple.of(entry.getKey(), i, stack));
            }
        }
        return Optional.empty();
    }

    // Host: the wearer's own hand swapping `stack` into a slot (EMPTY takes the worn one off). Only curio stacks go in,
    // and only when the worn stack allows canUnequip and the new one canEquip. Returns whether the swap happened.
    public boolean equipByHand(LivingEntity entity, String identifier, int index, ItemStack stack) {
        ICurioStacksHandler slot = getCuriosHandler(entity).resolve().flatMap(h -> h.getStacksHandler(identifier)).orElse(null);
        if (slot == null || index < 0 || index >= slot.getStacks().getSlots()) return false;
        SlotContext context = new SlotContext(identifier, entity, index);
        ItemStack worn = slot.getStacks().getStackInSlot(index);
        ICurio wornCurio = curio(worn);
        if (wornCurio != null && !wornCurio.canUnequip(context)) return false;
        ICurio newCurio = curio(stack);
        if (!stack.m_41619_() && (newCurio == null || !newCurio.canEquip(context))) return false;
        slot.getStacks().setStackInSlot(index, stack);
        return true;
    }

    // Host: Curios' sync packet: a client copy wears copies of what its server entity wears.
    public void copyCurios(LivingEntity from, LivingEntity to) {
        getCuriosHandler(from).ifPresent(worn -> worn.getCurios().forEach((id, slot) -> {
            for (int i = 0; i < slot.getStacks().getSlots(); i++) setEquippedCurio(to, id, i, slot.getStacks().getStackInSlot(i).m_41777_());
        }));
    }

    private static ICurio curio(ItemStack stack) {
        ICapabilityProvider provider = stack.getCapabilityProvider();
        return provider == null ? null : provider.getCapability(CuriosCapability.ITEM, null).resolve().orElse(null);
    }

    private static class Inventory implements ICuriosItemHandler {
        private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

        Inventory(Map<String, Integer> slots) {
            slots.forEach((id, size) -> curios.put(id, new Stacks(size)));
        }

        @Override
        public Map<String, ICurioStacksHandler> getCurios() {
            return curios;
        }

        @Override
        public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
            return Optional.ofNullable(curios.get(identifier));
        }
    }

    private static class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        private final NonNullList<ItemStack> stacks;

        Stacks(int size) {
            stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
        }

        @Override
        public IDynamicStackHandler getStacks() {
            return this;
        }

        @Override
        public int getSlots() {
            return stacks.size();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return stacks.get(slot);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            stacks.set(slot, stack);
        }
    }
}
