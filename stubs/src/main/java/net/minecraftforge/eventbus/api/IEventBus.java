// Stand-in for Forge 47's IEventBus: register subscribers, add listeners, post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object registers its non-static @SubscribeEvent methods, a Class its static ones. */
    void register(Object target);

    /** The event type is read from the listener's lambda or method reference. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Returns true if the event was canceled. */
    boolean post(Event event);
}
