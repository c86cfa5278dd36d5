// Stand-in for Minecraft 1.20.1's Fluids: empty and water.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final FlowingFluid f_76193_ = new FlowingFluid(); // WATER
    public static final FlowingFluid LAVA = new FlowingFluid();
}
