// Stand-in for Minecraft's AnimationChannel: keyframes for one property (position, rotation or scale) of a part.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public AnimationChannel {
        if (keyframes.length == 0) {
            throw new IllegalArgumentException("An animation channel needs at least one keyframe");
        }
    }

    /** What a channel's value does to a part: it is added to the part's pose. */
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public static final class Targets {
        /** POSITION: model pixels added to the part's offset. */
        public static final Target f_232250_ = (part, value) -> {
            part.x += value.x;
            part.y += value.y;
            part.z += value.z;
        };
        /** ROTATION: radians added to the part's rotation. */
        public static final Target f_232251_ = (part, value) -> {
            part.xRot += value.x;
            part.yRot += value.y;
            part.zRot += value.z;
        };
        /** SCALE: added to the part's scale (scaleVec keeps the offset from 1). */
        public static final Target f_232252_ = (part, value) -> {
            part.xScale += value.x;
            part.yScale += value.y;
            part.zScale += value.z;
        };

        private Targets() {
        }
    }

    /** How the value moves from keyframe {@code from} to keyframe {@code to} at alpha 0..1 (scaled by {@code scale}). */
    public interface Interpolation {
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static final class Interpolations {
        /** LINEAR */
        public static final Interpolation f_232229_ = (dest, alpha, keyframes, from, to, scale) ->
                keyframes[from].target().lerp(keyframes[to].target(), alpha, dest).mul(scale);
        /** CATMULLROM: a Catmull-Rom spline through the keyframes before and after the segment. */
        public static final Interpolation f_232230_ = (dest, alpha, keyframes, from, to, scale) -> {
            Vector3f p0 = keyframes[Math.max(0, from - 1)].target();
            Vector3f p1 = keyframes[from].target();
            Vector3f p2 = keyframes[to].target();
            Vector3f p3 = keyframes[Math.min(keyframes.length - 1, to + 1)].target();
            return dest.set(catmullRom(alpha, p0.x, p1.x, p2.x, p3.x), catmullRom(alpha, p0.y, p1.y, p2.y, p3.y),
                    catmullRom(alpha, p0.z, p1.z, p2.z, p3.z)).mul(scale);
        };

        private Interpolations() {
        }

        private static float catmullRom(float t, float p0, float p1, float p2, float p3) {
            return 0.5F * (2.0F * p1 + (p2 - p0) * t + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * t * t
                    + (3.0F * p1 - p0 - 3.0F * p2 + p3) * t * t * t);
        }
    }
}
