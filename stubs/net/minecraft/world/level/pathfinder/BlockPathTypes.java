// Stand-in for Minecraft's BlockPathTypes: kinds of block a path may cross.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    OPEN,
    WALKABLE,
    BLOCKED,
    DOOR_OPEN,
    DOOR_WOOD_CLOSED,
    DOOR_IRON_CLOSED,
    WALKABLE_DOOR,
    WATER
}
