// Stand-in for Minecraft 1.20.1's AnimationDefinition: a clip length, looping flag and channels per bone name.
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
    public static class Builder {
        private final float length;
        private boolean looping;
        private final Map<String, List<AnimationChannel>> animations = new LinkedHashMap<>();

        private Builder(float length) {
            this.length = length;
        }

        public static Builder m_232275_(float length) { // withLength
            return new Builder(length);
        }

        public Builder m_232274_() { // looping
            looping = true;
            return this;
        }

        public Builder m_232279_(String bone, AnimationChannel channel) { // addAnimation
            animations.computeIfAbsent(bone, b -> new ArrayList<>()).add(channel);
            return this;
        }

        public AnimationDefinition m_232282_() { // build
            return new AnimationDefinition(length, looping, animations);
        }
    }
}
