/*
 * Opens a choice prompt on the client with a speaker name limited to 64 characters and prompt text
 * limited to 512, plus a session id and revision. ChoiceResponsePacket carries fields of the same
 * types back with the player's answer.
 */
package com.zenvitix.modbluey.network;

import com.zenvitix.modbluey.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenChoicePacket(UUID sessionId, int revision, String speaker, String prompt) {
    public static void encode(OpenChoicePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.sessionId);
        buffer.m_130130_(packet.revision);
        buffer.m_130072_(packet.speaker, 64);
        buffer.m_130072_(packet.prompt, 512);
    }

    public static OpenChoicePacket decode(FriendlyByteBuf buffer) {
        // The read order mirrors encode: UUID, revision, speaker and then prompt.
        return new OpenChoicePacket(buffer.m_130259_(), buffer.m_130242_(), buffer.m_130136_(64), buffer.m_130136_(512));
    }

    public static void handle(OpenChoicePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openChoice(packet)));
        context.setPacketHandled(true);
    }
}
