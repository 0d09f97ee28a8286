/*
 * Collects directional sound alerts. onSound keeps a sound only if alerts and sound markers are
 * on, it has a subtitle, it is not relative, a player and level exist, the config does not ignore
 * it, and it lies in range. A repeat of a subtitle already listed within six blocks moves and
 * refreshes that entry instead of adding a new one. active() prunes expired entries and returns
 * the same static list that onSound changes; clear() empties it.
 */
package com.evbefen.accessibilityalerts.alert;

import com.evbefen.accessibilityalerts.config.AlertsConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the short-lived list of directional sound alerts.
 *
 * <p>Repeats of the same subtitle close to an existing entry refresh that entry
 * instead of adding a new one. An entry is dropped after its lifetime.</p>
 */
public final class SoundAlerts {
    /**
     * text and category are fixed when the entry is created; pos, time and count change each time
     * a repeat merges into it.
     */
    public static final class Entry {
        public final Component text;
        public final String category;
        public Vec3 pos;
        public long time;
        public int count = 1;

        Entry(Component text, String category, Vec3 pos, long time) {
            this.text = text;
            this.category = category;
            this.pos = pos;
            this.time = time;
        }
    }

    private static final List<Entry> ENTRIES = new ArrayList<>();
    /**
     * At the cap the earliest-added entry is evicted, even if it was refreshed recently, because
     * merging never moves an entry within the list.
     */
    private static final int MAX_ENTRIES = 64;

    private SoundAlerts() {}

    /** Records a played sound. Skipped entirely when there is no subtitle. */
    public static void onSound(String soundId, Component subtitle, String category,
                               double x, double y, double z, boolean relative, boolean global) {
        AlertsConfig config = AlertsConfig.get();
        if (!config.enabled || !config.soundMarkers || subtitle == null || relative) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.level == null) {
            return;
        }
        if (config.isSoundIgnored(soundId, category)) {
            return;
        }

        Vec3 pos = new Vec3(x, y, z);
        double dist = pos.distanceTo(player.position());
        // A sound less than 0.6 blocks from the player's position counts as the player's own.
        if (config.hideOwnSounds && dist < 0.6) {
            return;
        }
        // Global sounds skip the range check.
        if (!global && dist > config.soundRange) {
            return;
        }

        long now = Clock.millis();
        for (Entry entry : ENTRIES) {
            // 36.0 is a squared distance, i.e. six blocks: the same subtitle 5 blocks away merges
            // (25 < 36), while one 7 blocks away (49) becomes a new entry; only the first match is
            // updated.
            if (entry.text.equals(subtitle) && entry.pos.distanceToSqr(pos) < 36.0) {
                entry.pos = pos;
                entry.time = now;
                entry.count++;
                return;
            }
        }
        if (ENTRIES.size() >= MAX_ENTRIES) {
            ENTRIES.removeFirst();
        }
        ENTRIES.add(new Entry(subtitle, category, pos, now));
    }

    /** Drops expired markers and returns the live list, newest last. */
    public static List<Entry> active() {
        // With soundSeconds 3.0 the lifetime is 3000 ms, so an entry last refreshed more than 3000
        // ms ago is removed here.
        long cutoff = Clock.millis() - lifetimeMillis();
        Iterator<Entry> it = ENTRIES.iterator();
        while (it.hasNext()) {
            if (it.next().time < cutoff) {
                it.remove();
            }
        }
        // The internal list itself is returned, so later onSound calls change what the caller
        // holds.
        return ENTRIES;
    }

    public static long lifetimeMillis() {
        return (long) (AlertsConfig.get().soundSeconds * 1000.0);
    }

    public static void clear() {
        ENTRIES.clear();
    }

    /** Colour per sound category (0xRRGGBB). */
    public static int color(String category) {
        return switch (category) {
            case "hostile" -> 0xFF6060;
            case "neutral" -> 0x70FF70;
            case "player" -> 0xFFFF60;
            case "ambient" -> 0x60FFFF;
            case "weather" -> 0x9090FF;
            case "record" -> 0xFF80FF;
            default -> 0xE0E0E0;
        };
    }
}
