package net.neoforged.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in (stubs/) for FML's folders, below the game folder the host set.
 */
public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Path.of(".");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        return gameDir.resolve(relative);
    }
}
