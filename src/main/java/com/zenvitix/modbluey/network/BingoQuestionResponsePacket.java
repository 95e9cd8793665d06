/*
 * Carries a client's answer to a Bingo question to the server: a session id, a revision and a
 * phase string, with 64 given as the phase length limit on both sides. handle hands these values
 * to ChapterManager.handleBingoQuestion on the server thread.
 */
package com.zenvitix.modbluey.network;

import com.zenvitix.modbluey.quest.ChapterManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record BingoQuestionResponsePacket(UUID sessionId, int revision, String phase) {
    public static void encode(BingoQuestionResponsePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.sessionId);
        buffer.m_130130_(packet.revision);
        buffer.m_130072_(packet.phase, 64);
    }

    public static BingoQuestionResponsePacket decode(FriendlyByteBuf buffer) {
        // The fields are read in the same order encode writes them; swapping any two would misread
        // every field after the first.
        return new BingoQuestionResponsePacket(buffer.m_130259_(), buffer.m_130242_(), buffer.m_130136_(64));
    }

    public static void handle(BingoQuestionResponsePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // getSender is null when the packet did not arrive from a player connection, and then the
        // work is skipped but the packet is still marked handled.
        ServerPlayer player = context.getSender();
        if (player != null) {
            // enqueueWork defers the call to the main server thread, so ChapterManager runs
            // outside the network thread.
            context.enqueueWork(() -> ChapterManager.handleBingoQuestion(player, packet.sessionId, packet.revision, packet.phase));
        }
        context.setPacketHandled(true);
    }
}
