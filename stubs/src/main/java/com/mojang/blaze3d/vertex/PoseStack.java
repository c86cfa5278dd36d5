// Stand-in for Minecraft 1.20.1's PoseStack: a stack of pose and normal matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_252880_(float x, float y, float z) { // translate
        poses.getLast().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) { // scale
        Pose p = poses.getLast();
        p.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) p.normal.scale(-1);
        } else {
            // Minecraft also multiplies these by the inverse cube root of 1/(x*y*z); this stub
            // uses plain 1/x, 1/y and 1/z.
            p.normal.scale(1 / x, 1 / y, 1 / z);
        }
    }

    public void m_252781_(Quaternionf q) { // mulPose
        Pose p = poses.getLast();
        p.pose.rotate(q);
        p.normal.rotate(q);
    }

    public void m_85836_() { // pushPose
        Pose p = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void m_85849_() { // popPose
        if (poses.size() == 1) throw new IllegalStateException("popPose on an empty stack");
        poses.removeLast();
    }

    public Pose m_85850_() { // last
        return poses.getLast();
    }

    public record Pose(Matrix4f pose, Matrix3f normal) {}
}
