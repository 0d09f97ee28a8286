/*
 * Holds the mod's settings as one static instance, which Gson reads from and writes to a
 * pretty-printed JSON file. init must run first, because it sets the path that load, save and tick
 * use. load parses the file, falls back to defaults when there is no content, clamps the values
 * and rewrites the file. tick runs load again, at most every 40 ticks, when the file's
 * modification time differs from the one recorded after the last load or save.
 */
package com.evbefen.accessibilityalerts.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.evbefen.accessibilityalerts.AccessibilityAlerts;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Single JSON config, readable and editable by hand.
 *
 * <p>The file is checked for changes every 40 ticks, so saved edits take effect
 * without restarting Minecraft.</p>
 */
public final class AlertsConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as defaults so get() works before init.
     */
    private static AlertsConfig instance = new AlertsConfig();

    private static Path file;
    private static long lastModified = -1;
    /**
     * Starts at 0, so the first tick after init checks the file at once: --0 gives -1, which is
     * not above 0.
     */
    private static int reloadCountdown;

    // --- master switches ---
    public boolean enabled = true;
    /**
     * Gson builds the object through the no-arg constructor, so a field missing from the JSON
     * keeps the default written here.
     */
    public boolean soundMarkers = true;
    public boolean soundLabels = true;
    public boolean showDistance = false;

    // --- sound tuning ---
    public double soundRange = 24.0;
    public double soundSeconds = 3.0;
    public int maxSoundMarkers = 8;
    public boolean hideOwnSounds = true;

    /** Sound categories to drop entirely, e.g. music and UI clicks. */
    public List<String> ignoredCategories = new ArrayList<>(List.of("music", "ui"));
    /** Exact sound event ids to drop, with or without the "minecraft:" prefix. */
    public List<String> ignoredSounds = new ArrayList<>();

    // --- danger alerts ---
    public boolean dangerMarkers = true;
    public double dangerRange = 12.0;
    public boolean dangerOnlyHidden = true;
    public int maxDangerMarkers = 6;
    public boolean creeperWarning = true;
    public boolean tntWarning = true;

    // --- screen flash ---
    public boolean screenFlash = true;

    public boolean damageIndicator = true;

    // --- HUD appearance ---
    public int ringRadius = 40;
    public double hudScale = 1.0;
    /** 0 = fully transparent, 1 = fully opaque. */
    public double backgroundOpacity = 0.6;

    public static AlertsConfig get() {
        return instance;
    }

    public static void init(Path configDir) {
        file = configDir.resolve("accessibilityalerts.json");
        load();
    }

    /** Cheap per-tick hook that reloads the file when it changes on disk. */
    public static void tick() {
        if (file == null || --reloadCountdown > 0) {
            return;
        }
        // After a check, the next 39 ticks return early and the 40th checks again.
        reloadCountdown = 40; // check every 40 ticks
        try {
            // Because the time is compared against the recorded one, the rewrite done by save does
            // not count as an edit; a missing file is never reloaded.
            if (Files.exists(file) && Files.getLastModifiedTime(file).toMillis() != lastModified) {
                load();
            }
        } catch (IOException ignored) {
        }
    }

    public static void load() {
        // Stays null when the file does not exist or is empty, since Gson then returns null; in
        // both cases defaults are used.
        AlertsConfig loaded = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                loaded = GSON.fromJson(reader, AlertsConfig.class);
            } catch (IOException | JsonParseException ex) {
                AccessibilityAlerts.LOGGER.warn("Could not read {}, keeping the current settings: {}", file, ex.getMessage());
                // Recording the broken file's time keeps the current settings and stops tick from
                // retrying that file until it changes again.
                rememberTimestamp();
                return;
            }
        }
        instance = loaded == null ? new AlertsConfig() : loaded;
        instance.sanitize();
        save(); // rewrite with every field and the sanitized values
    }

    public static void save() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException ex) {
            AccessibilityAlerts.LOGGER.warn("Could not write {}: {}", file, ex.getMessage());
        }
        // Runs even after a failed write and records the time of whatever file exists, or -1 if
        // there is none.
        rememberTimestamp();
    }

    private static void rememberTimestamp() {
        try {
            lastModified = Files.exists(file) ? Files.getLastModifiedTime(file).toMillis() : -1;
        } catch (IOException ex) {
            lastModified = -1;
        }
    }

    /** Clamps hand-edited values into ranges the rendering code can handle. */
    private void sanitize() {
        soundRange = clamp(soundRange, 4.0, 64.0);
        soundSeconds = clamp(soundSeconds, 0.5, 10.0);
        // Integer fields pass through the double clamp and back; for example, maxSoundMarkers 0
        // becomes 1 and 40 becomes 16.
        maxSoundMarkers = (int) clamp(maxSoundMarkers, 1, 16);
        dangerRange = clamp(dangerRange, 4.0, 32.0);
        maxDangerMarkers = (int) clamp(maxDangerMarkers, 1, 16);
        ringRadius = (int) clamp(ringRadius, 20, 120);
        hudScale = clamp(hudScale, 0.5, 2.0);
        backgroundOpacity = clamp(backgroundOpacity, 0.0, 1.0);
        // Normalised lists are lower-case and trimmed, with blanks and nulls removed, and a null
        // list becomes empty, which isSoundIgnored relies on.
        ignoredCategories = normalize(ignoredCategories);
        ignoredSounds = normalize(ignoredSounds);
    }

    private static List<String> normalize(List<String> list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list) {
                if (s != null && !s.isBlank()) {
                    out.add(s.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        return out;
    }

    private static double clamp(double v, double min, double max) {
        // NaN falls to the minimum; for example, a NaN hudScale becomes 0.5.
        return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v));
    }

    /** Whether a sound should be dropped, given its id and category name. */
    public boolean isSoundIgnored(String soundId, String category) {
        // The category is compared as passed in, without lower-casing, while the list holds only
        // lower-case entries.
        if (ignoredCategories.contains(category)) {
            return true;
        }
        if (ignoredSounds.isEmpty()) {
            return false;
        }
        String id = soundId.toLowerCase(Locale.ROOT);
        // Both forms are tried, so a list entry matches with or without the prefix: the id
        // "minecraft:block.note" gives the short id "block.note".
        String shortId = id.startsWith("minecraft:") ? id.substring("minecraft:".length()) : id;
        return ignoredSounds.contains(id) || ignoredSounds.contains(shortId);
    }
}
