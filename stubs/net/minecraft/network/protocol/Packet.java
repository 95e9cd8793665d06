// Stand-in for Minecraft's Packet: a message from the server to a client (or back), handled by its listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    /** Host-facing: what the integrated client does when the packet reaches it (same thread, no connection). */
    default void handleOnClient() {
    }
}
