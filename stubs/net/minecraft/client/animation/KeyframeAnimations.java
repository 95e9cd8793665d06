// Stand-in for Minecraft's KeyframeAnimations: keyframe value helpers and applying a clip at a time to a model's parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public final class KeyframeAnimations {
    private KeyframeAnimations() {
    }

    /**
     * animate: adds each channel's value at {@code millis} (wrapped by the length when the clip loops, else held
     * at its last keyframe) times {@code scale} to the parts found by name; parts the model lacks are skipped.
     */
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long millis, float scale, Vector3f cache) {
        float seconds = elapsedSeconds(definition, millis);
        for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
            ModelPart part = model.m_233393_(entry.getKey()).orElse(null);
            if (part == null) {
                continue;
            }
            for (AnimationChannel channel : entry.getValue()) {
                channel.target().apply(part, valueAt(channel, seconds, scale, cache));
            }
        }
    }

    /** Host: the clip time in seconds for the elapsed milliseconds. */
    public static float elapsedSeconds(AnimationDefinition definition, long millis) {
        float seconds = millis / 1000.0F;
        float length = definition.lengthInSeconds();
        return definition.looping() && length > 0.0F ? seconds % length : seconds;
    }

    /** Host: a channel's value at a time (seconds), interpolated between the keyframes around it. */
    public static Vector3f valueAt(AnimationChannel channel, float seconds, float scale, Vector3f dest) {
        Keyframe[] keyframes = channel.keyframes();
        int from = 0;
        for (int i = 0; i < keyframes.length; i++) {
            if (keyframes[i].timestamp() <= seconds) {
                from = i;
            }
        }
        int to = Math.min(keyframes.length - 1, from + 1);
        float span = keyframes[to].timestamp() - keyframes[from].timestamp();
        float alpha = span > 0.0F ? Math.max(0.0F, Math.min(1.0F, (seconds - keyframes[from].timestamp()) / span)) : 0.0F;
        return keyframes[to].interpolation().apply(dest, alpha, keyframes, from, to, scale);
    }

    /** posVec: model pixels; y is flipped because the model's y axis points down. */
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    /** degreeVec: degrees to radians. */
    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }

    /** scaleVec: the scale kept as its offset from 1, so the SCALE target adds it (1 means unchanged). */
    public static Vector3f m_253004_(double x, double y, double z) {
        return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0));
    }
}
