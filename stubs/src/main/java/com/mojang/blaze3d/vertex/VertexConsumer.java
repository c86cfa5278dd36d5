// Stand-in for Minecraft 1.20.1's VertexConsumer: takes whole vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    // vertex: position, colour, texture uv, overlay, packed light, normal
    void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz);
}
