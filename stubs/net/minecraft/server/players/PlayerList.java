// Stand-in for Minecraft's PlayerList: the players logged in to the server, in join order.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** getPlayers: the online players in join order. */
    public List<ServerPlayer> m_11314_() {
        return List.copyOf(players);
    }

    /** getPlayer: the online player of the UUID, or null. */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** Host: the player logged in. */
    public void add(ServerPlayer player) {
        players.add(player);
    }

    /** Host: the player logged out. */
    public void remove(ServerPlayer player) {
        players.remove(player);
    }
}
