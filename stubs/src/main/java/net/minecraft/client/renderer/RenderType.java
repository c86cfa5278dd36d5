// Stand-in for Minecraft 1.20.1's RenderType: a named render state with its texture (no GL state).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType SOLID = new RenderType("solid", null);

    public static RenderType m_110451_() { // solid
        return SOLID;
    }

    public static RenderType m_110463_() { // cutout
        return CUTOUT;
    }

    public static RenderType m_110458_(ResourceLocation texture) { // entityCutoutNoCull
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) { // eyes
        return new RenderType("eyes", texture);
    }

    public static RenderType m_110431_(ResourceLocation texture) { // armorCutoutNoCull
        return new RenderType("armor_cutout_no_cull", texture);
    }
}
