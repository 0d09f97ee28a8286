package net.minecraft.network.chat;

/**
 * Stand-in (stubs/) for the game's chat text: literal or translated, with appended parts.
 */
public interface Component {

    /** The text as shown, translations resolved through the current Language. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
