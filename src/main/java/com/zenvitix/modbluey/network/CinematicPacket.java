/*
 * Sends a cue name of up to 96 characters and a duration in ticks from server to client. handle
 * schedules ClientPacketHandlers.handleCinematic on the main thread. DistExecutor runs it only on
 * the client distribution, so the client handler class is not loaded on a dedicated server.
 */
package com.zenvitix.modbluey.network;

import com.zenvitix.modbluey.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CinematicPacket(String cue, int durationTicks) {
    public static void encode(CinematicPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130072_(packet.cue, 96);
        buffer.m_130130_(packet.durationTicks);
    }

    public static CinematicPacket decode(FriendlyByteBuf buffer) {
        // The cue is read first with the same 96 limit used when writing it, followed by the
        // duration.
        return new CinematicPacket(buffer.m_130136_(96), buffer.m_130242_());
    }

    public static void handle(CinematicPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handleCinematic(packet)));
        context.setPacketHandled(true);
    }
}
