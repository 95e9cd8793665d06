// Stand-in for Minecraft's ClientGamePacketListener: the client side of the play connection (packets name it as their listener).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
