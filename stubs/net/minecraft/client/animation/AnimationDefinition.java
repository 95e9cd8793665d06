// Stand-in for Minecraft's AnimationDefinition: a clip (length in seconds, looping) with channels per part name.
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
    public static final class Builder {
        private final float length;
        private boolean looping;
        private final Map<String, List<AnimationChannel>> animations = new LinkedHashMap<>();

        private Builder(float length) {
            this.length = length;
        }

        /** withLength (seconds) */
        public static Builder m_232275_(float lengthInSeconds) {
            return new Builder(lengthInSeconds);
        }

        /** looping */
        public Builder m_232274_() {
            this.looping = true;
            return this;
        }

        /** addAnimation: one more channel for the named part (a part may have several). */
        public Builder m_232279_(String part, AnimationChannel channel) {
            animations.computeIfAbsent(part, key -> new ArrayList<>()).add(channel);
            return this;
        }

        /** build */
        public AnimationDefinition m_232282_() {
            Map<String, List<AnimationChannel>> copy = new LinkedHashMap<>();
            animations.forEach((part, channels) -> copy.put(part, List.copyOf(channels)));
            return new AnimationDefinition(length, looping, Collections.unmodifiableMap(copy));
        }
    }
}
