// Stand-in for Minecraft 1.20.1's TransientCraftingContainer: a crafting grid that tells its menu, if it has one, of changes.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
        this.menu = menu;
    }

    @Override
    public void m_6596_() {
        if (menu != null) menu.slotsChanged(this);
    }
}
