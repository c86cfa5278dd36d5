// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: an open menu with its slots (no syncing, no clicks).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);

    /**
     * Empty here; the game's version returns or drops the stack the player was carrying on the
     * cursor.
     */
    public void removed(Player player) {
    }

    public void slotsChanged(Container container) {
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.m_6643_() < minSize)
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
    }
}
