package com.evbefen.accessibilityalerts.alert;

import net.minecraft.network.chat.Component;

/**
 * Minimal drawing surface handed to the alert renderers, so they do not depend
 * directly on the game's graphics API.
 */
public interface Draw {

    int width();

    int height();

    void fill(int x1, int y1, int x2, int y2, int color);

    void text(Component text, int x, int y, int color);

    int textWidth(Component text);

    void push();

    void pop();

    void translate(float x, float y);

    /**
     * Takes radians, while Geometry reports bearings and FOV in degrees.
     */
    void rotate(float radians);

    void scale(float factor);
}
