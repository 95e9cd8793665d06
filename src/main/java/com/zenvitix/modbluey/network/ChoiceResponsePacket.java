/*
 * Carries a player's accept-or-decline answer from client to server, together with a session id
 * and a revision. Encode and decode use the same field order, and handle passes all three values
 * to ChapterManager.handleChoice on the server thread.
 */
package com.zenvitix.modbluey.network;

import com.zenvitix.modbluey.quest.ChapterManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ChoiceResponsePacket(UUID sessionId, int revision, boolean accepted) {
    public static void encode(ChoiceResponsePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.sessionId);
        buffer.m_130130_(packet.revision);
        buffer.writeBoolean(packet.accepted);
    }

    public static ChoiceResponsePacket decode(FriendlyByteBuf buffer) {
        return new ChoiceResponsePacket(buffer.m_130259_(), buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(ChoiceResponsePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        // A packet with no sending player is dropped without calling ChapterManager.
        if (player != null) {
            context.enqueueWork(() -> ChapterManager.handleChoice(player, packet.sessionId, packet.revision, packet.accepted));
        }
        // The packet is marked handled whether or not work was queued.
        context.setPacketHandled(true);
    }
}
