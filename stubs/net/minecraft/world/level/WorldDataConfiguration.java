// Stand-in for Minecraft's WorldDataConfiguration: the data packs and features a world uses (only the default exists here).
package net.minecraft.world.level;

public final class WorldDataConfiguration {
    /** DEFAULT */
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration();

    private WorldDataConfiguration() {
    }
}
