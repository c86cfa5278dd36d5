// Stand-in for Minecraft 1.20.1's FlowingFluid: its source state (fluids do not flow in this host).
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    public FluidState m_76068_(boolean falling) { // getSource
        return m_76145_();
    }
}
