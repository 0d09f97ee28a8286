package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Stand-in (stubs/) for NeoForge's client tick events on the game bus.
 */
public abstract class ClientTickEvent extends Event {

    public static class Post extends ClientTickEvent {
    }
}
