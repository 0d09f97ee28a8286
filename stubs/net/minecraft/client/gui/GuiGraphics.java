package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in (stubs/) for the game's GUI painter: it paints fills and strings through its pose stack,
 * in GUI units, into an image of the window, and remembers each string drawn with its place in
 * window pixels.
 */
public class GuiGraphics {
    public record DrawnString(String text, int x, int y, int color) {
    }

    /**
     * The game's GuiGraphics keeps no such list; it exists here so callers can read each drawn
     * string with its window-pixel position.
     */
    public final List<DrawnString> strings = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final BufferedImage image;
    private final Graphics2D painter;
    private final int guiScale;

    public GuiGraphics(BufferedImage image, int guiScale) {
        this.image = image;
        this.guiScale = guiScale;
        painter = image.createGraphics();
        painter.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
        painter.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public int guiWidth() {
        return image.getWidth() / guiScale;
    }

    public int guiHeight() {
        return image.getHeight() / guiScale;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        paintWith(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Paints with AWT's monospaced font and no drop shadow, whereas the game's drawString uses the
     * game font and draws a shadow.
     */
    public void drawString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        paintWith(color).drawString(s, x, y + 8);
        Vector2f at = pose.transformPosition(new Vector2f(x, y)).mul(guiScale);
        strings.add(new DrawnString(s, Math.round(at.x), Math.round(at.y), color));
    }

    private Graphics2D paintWith(int color) {
        AffineTransform t = AffineTransform.getScaleInstance(guiScale, guiScale);
        t.concatenate(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
        painter.setTransform(t);
        painter.setColor(new Color(color, true));
        return painter;
    }
}
