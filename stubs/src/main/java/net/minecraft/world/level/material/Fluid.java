// Stand-in for Minecraft 1.20.1's Fluid: a fluid kind with its default (source) state.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState m_76145_() { // defaultFluidState
        return defaultState;
    }
}
