package com.evbefen.accessibilityalerts.fabric;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.minecraft.locale.Language;

/**
 * Loads a Minecraft translation file bundled inside the mod's own jar directly
 * into the provided map, parsing it with {@link Language#loadFromJson}.
 */
public final class BuiltinLanguage {
    private BuiltinLanguage() {}

    /** Loads {@code /assets/accessibilityalerts/lang/<language>.json} into {@code out}, if present. */
    public static void load(String language, Map<String, String> out) {
        try (InputStream in = BuiltinLanguage.class
                .getResourceAsStream("/assets/accessibilityalerts/lang/" + language + ".json")) {
            // getResourceAsStream gives null when this language has no bundled file, so nothing is
            // added.
            if (in != null) {
                // Each entry is put into the map, replacing any value already held for that key.
                Language.loadFromJson(in, out::put);
            }
        } catch (IOException | RuntimeException ignored) {
            // missing or malformed bundled language file: the key simply stays untranslated
        }
    }
}
