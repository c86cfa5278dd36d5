// Stand-in for Minecraft 1.20.1's FluidState: the fluid at a position (always a source here).
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid m_76152_() { // getType
        return type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }
}
