// Stand-in for Forge's IEventBus: handlers registered by object or class, events posted by type.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object registers its instance handlers, a class its static ones. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls every handler whose parameter type takes the event; true when it ends cancelled. */
    boolean post(Event event);
}
