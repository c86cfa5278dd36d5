// Stand-in for Minecraft 1.20.1's CubeListBuilder: collects cube definitions with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Each box takes the texture offset and mirror flag set before it is added; bake turns the
 * recorded boxes into cubes for one texture size.
 */
public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs, yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() { // create
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int x, int y) { // texOffs
        xTexOffs = x;
        yTexOffs = y;
        return this;
    }

    public CubeListBuilder m_171480_() { // mirror
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) { // mirror
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) { // addBox
        cubes.add(new CubeDefinition(xTexOffs, yTexOffs, x, y, z, w, h, d, grow, mirror));
        return this;
    }

    List<ModelPart.Cube> bake(int texW, int texH) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeDefinition c : cubes) {
            baked.add(new ModelPart.Cube(c.u, c.v, c.x, c.y, c.z, c.w, c.h, c.d, c.grow.growX, c.grow.growY, c.grow.growZ, c.mirror, texW, texH));
        }
        return baked;
    }

    private record CubeDefinition(int u, int v, float x, float y, float z, float w, float h, float d, CubeDeformation grow, boolean mirror) {}
}
