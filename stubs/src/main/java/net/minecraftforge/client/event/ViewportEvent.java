// Stand-in for Forge 47's ViewportEvent: fog distance and fog colour hooks fired each frame on the game bus.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.FogRenderer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Setters only change fields, so whoever posts the event must read the values back afterwards. The
 * stored partial tick has no getter here, whereas Forge's ViewportEvent exposes it.
 */
public abstract class ViewportEvent extends Event {
    private final double partialTick;

    protected ViewportEvent(double partialTick) {
        this.partialTick = partialTick;
    }

    // Changed distances are only applied when the event is canceled (as in Forge).
    @Cancelable
    public static class RenderFog extends ViewportEvent {
        private final FogRenderer.FogMode mode;
        private float near, far;

        public RenderFog(FogRenderer.FogMode mode, double partialTick, float near, float far) {
            super(partialTick);
            this.mode = mode;
            this.near = near;
            this.far = far;
        }

        public FogRenderer.FogMode getMode() { return mode; }
        public float getNearPlaneDistance() { return near; }
        public float getFarPlaneDistance() { return far; }
        public void setNearPlaneDistance(float near) { this.near = near; }
        public void setFarPlaneDistance(float far) { this.far = far; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(double partialTick, float red, float green, float blue) {
            super(partialTick);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }
}
