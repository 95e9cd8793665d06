// Stand-in for Forge's PacketDistributor: names who receives a message sent on a channel.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    /** To the one player the supplier gives. */
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>(player -> List.of(player), NetworkDirection.PLAY_TO_CLIENT);

    private final Function<T, List<ServerPlayer>> targets;
    private final NetworkDirection direction;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets, NetworkDirection direction) {
        this.targets = targets;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(direction, targets.apply(argument.get()));
    }

    /** The direction and the players a message goes to. */
    public record PacketTarget(NetworkDirection direction, List<ServerPlayer> players) {
    }
}
