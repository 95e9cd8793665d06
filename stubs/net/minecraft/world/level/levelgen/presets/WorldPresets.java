// Stand-in for Minecraft's WorldPresets: the default world preset, which in this stand-in is the flat grass world.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.WorldDimensions;

public final class WorldPresets {
    private WorldPresets() {
    }

    /** createNormalWorldDimensions: the dimensions of a default new world. */
    public static WorldDimensions m_246552_(RegistryAccess registries) {
        return new WorldDimensions(WorldDimensions.FLAT);
    }
}
