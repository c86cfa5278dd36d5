// Stand-in for Minecraft 1.20.1's player Inventory: 36 main slots (hotbar 0-8), 4 armour (36-39), offhand (40).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.f_41583_;
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) return i;
        return -1;
    }

    private static boolean hasRemainingSpaceForItem(ItemStack target, ItemStack stack) {
        return !target.m_41619_() && ItemStack.m_150942_(target, stack) && target.isStackable()
                && target.m_41613_() < target.m_41741_();
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelected(), stack)) return selected;
        if (hasRemainingSpaceForItem(offhand.get(0), stack)) return 40;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return -1;
    }

    // Vanilla semantics: true when the last pass stored something; a creative player swallows what is left.
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.isDamaged()) {
            int slot = getFreeSlot();
            if (slot >= 0) {
                // The game also sets a pop time of 5 on the stored stack for the pickup animation;
                // that is not done here.
                items.set(slot, stack.m_278832_());
                return true;
            }
            if (!player.m_7500_()) return false;
            stack.m_41764_(0);
            return true;
        }
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(addResource(stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        if (stack.m_41613_() == before && player.m_7500_()) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot < 0) slot = getFreeSlot();
        int count = stack.m_41613_();
        if (slot < 0) return count;
        ItemStack target = m_8020_(slot);
        if (target.m_41619_()) {
            target = stack.m_41777_();
            target.m_41764_(0);
            m_6836_(slot, target);
        }
        int move = Math.min(count, stack.m_41741_() - target.m_41613_());
        target.m_41769_(move);
        return count - move;
    }

    private NonNullList<ItemStack> compartment(int slot) {
        return slot < 36 ? items : slot < 40 ? armor : offhand;
    }

    private static int index(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    public int m_6643_() {
        return 41;
    }

    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : java.util.List.of(items, armor, offhand))
            for (ItemStack stack : list) if (!stack.m_41619_()) return false;
        return true;
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < 41 ? compartment(slot).get(index(slot)) : ItemStack.f_41583_;
    }

    public ItemStack m_7407_(int slot, int amount) {
        return slot >= 0 && slot < 41 ? ContainerHelper.removeItem(compartment(slot), index(slot), amount) : ItemStack.f_41583_;
    }

    public ItemStack m_8016_(int slot) {
        return slot >= 0 && slot < 41 ? ContainerHelper.takeItem(compartment(slot), index(slot)) : ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < 41) compartment(slot).set(index(slot), stack);
    }

    /**
     * The game counts changes here; this stub keeps no count.
     */
    public void m_6596_() {
    }

    public boolean m_6542_(Player player) {
        // The game checks that the owner is not removed and that the given player is within 8
        // blocks; here the given player must be the owner itself.
        return !player.m_213877_() && player == this.player;
    }

    public void m_6211_() {
        for (int i = 0; i < 41; i++) m_6836_(i, ItemStack.f_41583_);
    }
}
