// Stand-in for Forge's SimpleChannel: registered messages by index; sending encodes, decodes and handles them on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, type, encoder, decoder, handler, direction);
        if (byIndex.containsKey(index) || byType.containsKey(type)) {
            throw new IllegalArgumentException("Message " + type.getSimpleName() + " or index " + index + " already registered on " + name);
        }
        byIndex.put(index, message);
        byType.put(type, message);
    }

    /** Sends to the target's players: the integrated client receives it (no sender) if that player is the client's and its connection is open. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft client = Minecraft.m_91087_();
        // Delivery happens in-process, and only to a target player who is the integrated client's
        // own player; every other player gets nothing, unlike Forge, which writes the packet to
        // each player's connection.
        for (ServerPlayer player : target.players()) {
            if (client.isInWorld() && client.f_91074_ == player) {
                deliver(message, target.direction(), null);
            }
        }
    }

    /** Sends from the client to the server: the sender is the integrated server's player. */
    public <M> void sendToServer(M message) {
        // Unlike Forge, which sends through the client's connection, this hands the message to the
        // integrated server with its first listed player as sender, and logs and drops it when
        // there is none.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        List<ServerPlayer> players = server == null ? List.of() : server.m_6846_().m_11314_();
        if (players.isEmpty()) {
            System.err.println("[network] " + name + ": no server to send " + message.getClass().getSimpleName() + " to");
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_SERVER, players.get(0));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        // The protocol version is tested on every delivery, and a refusal throws; Forge tests it
        // once, while a connection is negotiated.
        if (!clientAccepted.test(version) || !serverAccepted.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses protocol version " + version);
        }
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(sent.index());
        sent.encoder().accept(message, buffer);

        Message<Object> received = (Message<Object>) byIndex.get(buffer.m_130242_());
        Object decoded = received.decoder().apply(buffer);
        if (buffer.readableBytes() > 0) {
            System.err.println("[network] " + name + ": " + buffer.readableBytes() + " bytes left after decoding " + received.type().getSimpleName());
        }
        if (received.direction().isPresent() && received.direction().get() != direction) {
            System.err.println("[network] " + name + ": " + received.type().getSimpleName() + " arrived " + direction
                    + " but is registered for " + received.direction().get() + "; dropped");
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Host-facing: the registered message classes in index order. */
    public Collection<Class<?>> messageTypes() {
        List<Class<?>> types = new ArrayList<>();
        byIndex.values().forEach(message -> types.add(message.type()));
        return Collections.unmodifiableList(types);
    }
}
