// Stand-in for Minecraft 1.20.1's PlayerEnderChestContainer: a player's 27-slot ender chest (PlayerEnderChestMixin targets the 27).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class PlayerEnderChestContainer extends SimpleContainer {
    public PlayerEnderChestContainer() {
        super(27);
    }
}
