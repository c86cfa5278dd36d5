// Stand-in for Minecraft 1.20.1's FogRenderer: works out each frame's fog colour and distances through Forge's events.
package net.minecraft.client.renderer;

import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class FogRenderer {
    // Plains fog colour 0xC0D8FF and a 12-chunk render distance.
    private static final float BIOME_RED = 0xC0 / 255F, BIOME_GREEN = 0xD8 / 255F, BIOME_BLUE = 1F, RENDER_DISTANCE = 192F;
    // Results of the last frame.
    public static float fogRed, fogGreen, fogBlue, fogStart, fogEnd;

    public enum FogMode { FOG_SKY, FOG_TERRAIN }

    public static void setupColor(float partialTick) {
        ViewportEvent.ComputeFogColor event = new ViewportEvent.ComputeFogColor(partialTick, BIOME_RED, BIOME_GREEN, BIOME_BLUE);
        MinecraftForge.EVENT_BUS.post(event);
        fogRed = event.getRed();
        fogGreen = event.getGreen();
        fogBlue = event.getBlue();
    }

    public static void setupFog(FogMode mode, float partialTick) {
        float end = RENDER_DISTANCE;
        float start = mode == FogMode.FOG_SKY ? 0 : end - Math.max(4F, Math.min(end / 10F, 64F));
        ViewportEvent.RenderFog event = new ViewportEvent.RenderFog(mode, partialTick, start, end);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            start = event.getNearPlaneDistance();
            end = event.getFarPlaneDistance();
        }
        if (mode == FogMode.FOG_TERRAIN) {
            fogStart = start;
            fogEnd = end;
        }
    }
}
