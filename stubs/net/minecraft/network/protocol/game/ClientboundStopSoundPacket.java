// Stand-in for Minecraft's ClientboundStopSoundPacket: tells the client to stop a sound, or every sound of a source.
package net.minecraft.network.protocol.game;

import java.util.Locale;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    @Nullable
    private final ResourceLocation name;
    @Nullable
    private final SoundSource source;

    /** A null name stops every sound (of the source); a null source stops the name in every source. */
    public ClientboundStopSoundPacket(@Nullable ResourceLocation name, @Nullable SoundSource source) {
        this.name = name;
        this.source = source;
    }

    /** Prints `[stopsound] <id|*> <source|*>` (sounds are only printed here); dropped when the client has left the world. */
    @Override
    public void handleOnClient() {
        if (!Minecraft.m_91087_().isInWorld()) {
            return;
        }
        System.out.println("[stopsound] " + (name == null ? "*" : name) + " " + (source == null ? "*" : source.name().toLowerCase(Locale.ROOT)));
    }
}
