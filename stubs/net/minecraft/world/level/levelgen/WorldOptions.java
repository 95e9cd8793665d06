// Stand-in for Minecraft's WorldOptions: the seed a new world is created with.
package net.minecraft.world.level.levelgen;

import java.util.Random;

public final class WorldOptions {
    private final long seed;

    public WorldOptions(long seed) {
        this.seed = seed;
    }

    /** defaultWithRandomSeed */
    public static WorldOptions m_247394_() {
        return new WorldOptions(new Random().nextLong());
    }

    /** Host (seed) */
    public long seed() {
        return seed;
    }
}
