// Stand-in for Minecraft's WorldOpenFlows: creates or loads a world of the saves folder and enters it.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.LevelStorageSource;

public class WorldOpenFlows {
    private final Minecraft minecraft;
    private final LevelStorageSource storage;

    public WorldOpenFlows(Minecraft minecraft, LevelStorageSource storage) {
        this.minecraft = minecraft;
        this.storage = storage;
    }

    /** loadLevel: starts the integrated server on the existing world folder and enters it; on failure back to lastScreen. */
    public void m_233133_(Screen lastScreen, String levelId) {
        minecraft.enterWorld(levelId, lastScreen, Component.m_237115_("menu.loadingLevel"),
                join -> MinecraftServer.loadWorld(storage, levelId, join));
    }

    /** createFreshLevel: creates the world folder with these settings, starts the integrated server and enters it. */
    public void m_233157_(String levelId, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensions) {
        minecraft.enterWorld(levelId, minecraft.f_91080_, Component.m_237115_("menu.generatingLevel"),
                join -> MinecraftServer.createWorld(storage, levelId, settings, options, dimensions, join));
    }
}
