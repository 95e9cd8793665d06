/*
 * Sends the quest display to the client: a state string, title and objective text, a current and
 * target count, and a completion flag. handle passes the whole record to
 * ClientPacketHandlers.handleQuest on the main thread, on the client distribution only.
 */
package com.zenvitix.modbluey.network;

import com.zenvitix.modbluey.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record QuestSnapshotPacket(String state, String title, String objective, int current, int target, boolean complete) {
    public static void encode(QuestSnapshotPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130072_(packet.state, 96);
        buffer.m_130072_(packet.title, 256);
        buffer.m_130072_(packet.objective, 512);
        // current and target travel as two separate integers, so a quest at 3 of 5 sends 3 and 5
        // rather than a precomputed fraction.
        buffer.m_130130_(packet.current);
        buffer.m_130130_(packet.target);
        buffer.writeBoolean(packet.complete);
    }

    public static QuestSnapshotPacket decode(FriendlyByteBuf buffer) {
        // The strings are read first with limits of 96, 256 and 512, matching encode, followed by
        // the two counts and the flag.
        return new QuestSnapshotPacket(
                buffer.m_130136_(96),
                buffer.m_130136_(256),
                buffer.m_130136_(512),
                buffer.m_130242_(),
                buffer.m_130242_(),
                buffer.readBoolean());
    }

    public static void handle(QuestSnapshotPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handleQuest(packet)));
        context.setPacketHandled(true);
    }
}
