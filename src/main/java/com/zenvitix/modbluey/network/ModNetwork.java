/*
 * Creates the mod's single channel, mod_bluey:story, and registers its six packet types with
 * sequential ids and fixed directions. Both peers must report the same protocol string, so a
 * client and server with different values do not connect on this channel.
 */
package com.zenvitix.modbluey.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Both sides compare this value exactly, so it must change whenever a packet's fields or the
     * registration order change.
     */
    private static final String PROTOCOL = "3";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mod_bluey", "story"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    /**
     * Next discriminator to hand out. Each registration takes the current value and then
     * increments it, giving ids 0 through 5 in call order.
     */
    private static int id;

    private ModNetwork() {
    }

    /**
     * Must run once during setup. A second call would keep counting from 6, and moving any line
     * changes the id of every packet after it, so both sides need this exact order.
     */
    public static void init() {
        CHANNEL.registerMessage(id++, QuestSnapshotPacket.class, QuestSnapshotPacket::encode, QuestSnapshotPacket::decode, QuestSnapshotPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, OpenChoicePacket.class, OpenChoicePacket::encode, OpenChoicePacket::decode, OpenChoicePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ChoiceResponsePacket.class, ChoiceResponsePacket::encode, ChoiceResponsePacket::decode, ChoiceResponsePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, OpenBingoQuestionPacket.class, OpenBingoQuestionPacket::encode, OpenBingoQuestionPacket::decode, OpenBingoQuestionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, BingoQuestionResponsePacket.class, BingoQuestionResponsePacket::encode, BingoQuestionResponsePacket::decode, BingoQuestionResponsePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, CinematicPacket.class, CinematicPacket::encode, CinematicPacket::decode, CinematicPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
