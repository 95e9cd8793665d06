// Stand-in for Minecraft's BlockPathTypes: kinds of block a path may cross, each with its default cost (negative: never on a path).
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    OPEN(0.0F),
    WALKABLE(0.0F),
    BLOCKED(-1.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    DOOR_IRON_CLOSED(-1.0F),
    WALKABLE_DOOR(0.0F),
    WATER(8.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    /** getMalus */
    public float m_77124_() {
        return malus;
    }
}
