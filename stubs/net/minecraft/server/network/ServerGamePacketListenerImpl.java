// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; sent packets go straight to the integrated client.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    /** send: the client side handles the packet right away (same thread). */
    public void m_9829_(Packet<?> packet) {
        packet.handleOnClient();
    }
}
