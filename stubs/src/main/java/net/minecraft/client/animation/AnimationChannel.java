// Stand-in for Minecraft 1.20.1's AnimationChannel: keyframes applied to one property (rotation or position) of a part.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        // Writes into dest the value between keyframes[from] and keyframes[to] at alpha, times scale.
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Targets {
        public static final Target POSITION = ModelPart::offsetPos;
        public static final Target f_232251_ = ModelPart::offsetRotation; // ROTATION
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = (dest, alpha, frames, from, to, scale) -> // LINEAR
                frames[from].target().lerp(frames[to].target(), alpha, dest).mul(scale);
        public static final Interpolation f_232230_ = (dest, alpha, frames, from, to, scale) -> { // CATMULLROM
            Vector3f p0 = frames[Math.max(0, from - 1)].target(), p1 = frames[from].target();
            Vector3f p2 = frames[to].target(), p3 = frames[Math.min(frames.length - 1, to + 1)].target();
            return dest.set(catmullrom(alpha, p0.x, p1.x, p2.x, p3.x), catmullrom(alpha, p0.y, p1.y, p2.y, p3.y), catmullrom(alpha, p0.z, p1.z, p2.z, p3.z)).mul(scale);
        };

        private static float catmullrom(float t, float a, float b, float c, float d) {
            return 0.5F * (2 * b + (c - a) * t + (2 * a - 5 * b + 4 * c - d) * t * t + (3 * b - a - 3 * c + d) * t * t * t);
        }
    }
}
