// Stand-in host buffer source (no vanilla counterpart): records every vertex per render type, and name tags.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class RecordingBufferSource implements MultiBufferSource {
    public final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();
    public final List<Component> nameTags = new ArrayList<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return buffers.computeIfAbsent(type, t -> new Recorder());
    }

    public int vertexCount(RenderType type) {
        Recorder r = buffers.get(type);
        return r == null ? 0 : r.vertices.size();
    }

    // One vertex as given: x, y, z, r, g, b, a, u, v, overlay, light.
    public static class Recorder implements VertexConsumer {
        public final List<float[]> vertices = new ArrayList<>();

        @Override
        public void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
            vertices.add(new float[] {x, y, z, r, g, b, a, u, v, overlay, light});
        }
    }
}
