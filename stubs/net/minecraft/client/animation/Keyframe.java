// Stand-in for Minecraft's Keyframe: a channel's value at a time (seconds) and how the curve reaches it.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
