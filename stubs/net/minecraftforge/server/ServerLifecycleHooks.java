// Stand-in for Forge's ServerLifecycleHooks: the server that is running, or null.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Host: set when a server starts, cleared (null) when it stops. */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
