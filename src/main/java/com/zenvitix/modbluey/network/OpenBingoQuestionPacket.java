/*
 * Sends a Bingo question from server to client: a session id and revision, then phase, speaker,
 * heading, context and question strings limited to 64, 32, 128, 512 and 256. The phase limit
 * equals the one in BingoQuestionResponsePacket. handle schedules
 * ClientPacketHandlers.openBingoQuestion on the main thread, on the client distribution only.
 */
package com.zenvitix.modbluey.network;

import com.zenvitix.modbluey.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenBingoQuestionPacket(UUID sessionId, int revision, String phase, String speaker, String heading, String context, String question) {
    public static void encode(OpenBingoQuestionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.sessionId);
        buffer.m_130130_(packet.revision);
        buffer.m_130072_(packet.phase, 64);
        buffer.m_130072_(packet.speaker, 32);
        buffer.m_130072_(packet.heading, 128);
        buffer.m_130072_(packet.context, 512);
        buffer.m_130072_(packet.question, 256);
    }

    public static OpenBingoQuestionPacket decode(FriendlyByteBuf buffer) {
        // Each read uses the same limit as the write at the same position; reading the speaker
        // with 64 instead of 32, for instance, would stop matching encode.
        return new OpenBingoQuestionPacket(buffer.m_130259_(), buffer.m_130242_(), buffer.m_130136_(64), buffer.m_130136_(32), buffer.m_130136_(128), buffer.m_130136_(512), buffer.m_130136_(256));
    }

    public static void handle(OpenBingoQuestionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openBingoQuestion(packet)));
        context.setPacketHandled(true);
    }
}
