// Stand-in for Minecraft 1.20.1's Slot: one container index shown in a menu (no screen position: nothing draws).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }
}
