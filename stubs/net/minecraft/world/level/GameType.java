// Stand-in for Minecraft's GameType: the game mode of a world or player.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
