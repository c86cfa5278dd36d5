// Stand-in for Minecraft 1.20.1's KeyframeAnimations: poses a hierarchical model from an animation at a given time.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale) {
        float seconds = elapsedMillis / 1000.0F;
        float time = definition.looping() ? seconds % definition.lengthInSeconds() : seconds;
        Vector3f value = new Vector3f();
        for (Map.Entry<String, List<AnimationChannel>> bone : definition.boneAnimations().entrySet()) {
            model.m_233393_(bone.getKey()).ifPresent(part -> {
                for (AnimationChannel channel : bone.getValue()) {
                    Keyframe[] frames = channel.keyframes();
                    // When the time equals a keyframe's timestamp, that keyframe becomes from
                    // here, while the game makes it to, so the interpolation read from frames[to]
                    // can differ.
                    int from = 0; // last keyframe at or before the time
                    while (from + 1 < frames.length && frames[from + 1].timestamp() <= time) from++;
                    int to = Math.min(frames.length - 1, from + 1);
                    float span = frames[to].timestamp() - frames[from].timestamp();
                    float alpha = to == from || span <= 0 ? 0 : Math.max(0, Math.min(1, (time - frames[from].timestamp()) / span));
                    channel.target().apply(part, frames[to].interpolation().apply(value, alpha, frames, from, to, scale));
                }
            });
        }
    }

    public static Vector3f m_253186_(float x, float y, float z) { // degreeVec
        float toRad = (float) Math.PI / 180F;
        return new Vector3f(x * toRad, y * toRad, z * toRad);
    }

}
