// Stand-in for Minecraft's Pose: the body pose that decides an entity's size.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    SLEEPING,
    CROUCHING
}
