// Stand-in for Minecraft 1.20.1's ModelPart: a posable tree of cubes that writes its visible faces as vertices.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Keeps a tree of parts whose offset and rotation load from a PartPose; rendering a visible part
 * that has cubes or children pushes the pose stack, translates by the offset in sixteenths,
 * rotates Z then Y then X, writes four vertices for each of every cube's six faces, renders the
 * children, and pops.
 */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_; // x, y, z
    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot
    public boolean f_104207_ = true; // visible
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void m_171322_(PartPose pose) { // loadPose
        f_104200_ = pose.f_171405_; f_104201_ = pose.f_171406_; f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_; f_104204_ = pose.f_171409_; f_104205_ = pose.f_171410_;
    }

    public void m_233560_(PartPose pose) { // setInitialPose
        initialPose = pose;
    }

    public void m_233569_() { // resetPose
        m_171322_(initialPose);
    }

    public void m_104315_(ModelPart other) { // copyFrom
        f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
    }

    public boolean m_233562_(String name) { // hasChild
        return children.containsKey(name);
    }

    public ModelPart m_171324_(String name) { // getChild
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> m_171331_() { // getAllParts: this part and all descendants
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void offsetPos(Vector3f v) {
        f_104200_ += v.x; f_104201_ += v.y; f_104202_ += v.z;
    }

    public void offsetRotation(Vector3f v) {
        f_104203_ += v.x; f_104204_ += v.y; f_104205_ += v.z;
    }

    public void m_104299_(PoseStack poseStack) { // translateAndRotate
        poseStack.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) { // render
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        PoseStack.Pose last = poseStack.m_85850_();
        for (Cube cube : cubes) cube.compile(last.pose(), last.normal(), consumer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    public static class Cube {
        // Corner indices (bit 0 = max x, bit 1 = max y, bit 2 = max z) per face: down, up, west, north, east, south.
        private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        private final float[] min, max;
        private final float[][] uvs = new float[6][];
        private final boolean mirror;

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float growX, float growY, float growZ, boolean mirror, float texW, float texH) {
            this.mirror = mirror;
            float x0 = x - growX, x1 = x + w + growX;
            min = new float[] {mirror ? x1 : x0, y - growY, z - growZ};
            max = new float[] {mirror ? x0 : x1, y + h + growY, z + d + growZ};
            float u1 = u + d, u2 = u1 + w, u3 = u2 + d, v1 = v + d, v2 = v1 + h;
            float[][] rects = {{u1, v, u2, v1}, {u2, v1, u2 + w, v}, {u, v1, u1, v2}, {u1, v1, u2, v2}, {u2, v1, u3, v2}, {u3, v1, u3 + w, v2}};
            for (int i = 0; i < 6; i++) {
                float[] q = rects[i];
                uvs[i] = new float[] {q[0] / texW, q[1] / texH, q[2] / texW, q[3] / texH};
            }
        }

        void compile(Matrix4f pose, Matrix3f normalMatrix, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
            for (int f = 0; f < 6; f++) {
                float[] n = NORMALS[f];
                Vector3f normal = normalMatrix.transform(new Vector3f(mirror ? -n[0] : n[0], n[1], n[2]));
                float[] uv = uvs[f];
                for (int i = 0; i < 4; i++) {
                    int c = FACES[f][i];
                    Vector4f p = pose.transform(new Vector4f(((c & 1) != 0 ? max : min)[0] / 16F, ((c & 2) != 0 ? max : min)[1] / 16F, ((c & 4) != 0 ? max : min)[2] / 16F, 1F));
                    float tu = i == 0 || i == 3 ? uv[2] : uv[0], tv = i < 2 ? uv[1] : uv[3];
                    consumer.m_5954_(p.x, p.y, p.z, r, g, b, a, tu, tv, overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
