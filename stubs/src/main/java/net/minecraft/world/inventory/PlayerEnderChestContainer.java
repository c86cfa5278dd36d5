// Stand-in for Minecraft 1.20.1's PlayerEnderChestContainer: a player's 27-slot ender chest (PlayerEnderChestMixin targets the 27).
package net.minecraft.world.inventory;

import java.util.function.IntUnaryOperator;
import net.minecraft.world.SimpleContainer;

public class PlayerEnderChestContainer extends SimpleContainer {
    // Where PlayerEnderChestMixin's @ModifyConstant sits in the game: the 27 passes through it (no mixins are applied here).
    public static IntUnaryOperator sizeConstant = IntUnaryOperator.identity();

    public PlayerEnderChestContainer() {
        super(sizeConstant.applyAsInt(27));
    }
}
