// Stand-in for Forge's NetworkHooks: the spawn packet that lets a client create a mod entity.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    /** Names the entity to spawn; the integrated client shares the server's entities, so receiving it adds nothing. */
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {
    }
}
