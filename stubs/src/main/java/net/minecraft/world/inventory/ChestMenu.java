// Stand-in for Minecraft 1.20.1's ChestMenu: rows of 9 chest slots plus the player's 36 inventory slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        checkContainerSize(container, rows * 9);
        this.container = container;
        container.startOpen(playerInventory.player);
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i));
        for (int i = 9; i < 36; i++) addSlot(new Slot(playerInventory, i));
        for (int i = 0; i < 9; i++) addSlot(new Slot(playerInventory, i));
    }

    public static ChestMenu m_39237_(int containerId, Inventory playerInventory, Container container) { // threeRows
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, playerInventory, container, 3);
    }

    public static ChestMenu m_39246_(int containerId, Inventory playerInventory, Container container) { // sixRows
        return new ChestMenu(MenuType.GENERIC_9x6, containerId, playerInventory, container, 6);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.m_6542_(player);
    }

    @Override
    public void removed(Player player) {
        // The base removal step is skipped here, whereas the game's chest menu runs it before
        // stopping the container.
        container.stopOpen(player);
    }
}
