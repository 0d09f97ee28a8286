package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * Stand-in (stubs/) for the game's font: every character is 6 GUI units wide.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public int width(Component text) {
        return CHAR_WIDTH * text.getString().length();
    }
}
