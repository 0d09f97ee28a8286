package com.evbefen.accessibilityalerts;

import example.StandInGame;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics.DrawnString;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod in the example's stand-in game (Fabric unless a test starts it again) and renders
 * frames the way the script's commands do.
 */
abstract class GameTest {
    static final int BACKGROUND = 0x5A7A4A;

    @TempDir
    Path dir;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInGame game;
    List<DrawnString> strings;

    @BeforeEach
    void startFabric() throws Exception {
        start("fabric");
    }

    void start(String loader) throws Exception {
        game = new StandInGame(loader, dir, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    void run(String... lines) {
        for (String line : lines) {
            game.run(line);
        }
    }

    String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    Path configFile() {
        return dir.resolve("config/accessibilityalerts.json");
    }

    /** Writes the config file by hand, with a timestamp of its own. */
    void editConfig(String json) throws IOException {
        Files.writeString(configFile(), json);
        Files.setLastModifiedTime(configFile(), FileTime.fromMillis(System.currentTimeMillis() + 2000));
    }

    BufferedImage frame() throws IOException {
        Path png = dir.resolve("frame.png");
        strings = game.frame(png).strings;
        return ImageIO.read(png.toFile());
    }

    List<String> texts() {
        return strings.stream().map(DrawnString::text).toList();
    }

    DrawnString text(String start) {
        return strings.stream().filter(s -> s.text().startsWith(start)).findFirst().orElseThrow();
    }

    /**
     * The colour on an arrow's middle column, {@code d} GUI units out from ({@code cx}, {@code cy})
     * toward {@code bearing} (0 ahead, 90 right).
     */
    static int colorAt(BufferedImage image, double cx, double cy, double bearing, double d) {
        double a = Math.toRadians(bearing);
        double x = cx + 0.5 * Math.cos(a) + d * Math.sin(a);
        double y = cy + 0.5 * Math.sin(a) - d * Math.cos(a);
        return image.getRGB((int) (2 * x), (int) (2 * y)) & 0xFFFFFF;
    }

    /** The colour on the ring of radius {@code d} around the middle of the screen. */
    static int colorAt(BufferedImage image, double bearing, double d) {
        return colorAt(image, 320, 180, bearing, d);
    }
}
