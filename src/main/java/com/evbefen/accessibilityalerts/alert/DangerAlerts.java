package com.evbefen.accessibilityalerts.alert;

import com.evbefen.accessibilityalerts.Compat;
import com.evbefen.accessibilityalerts.config.AlertsConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Tracks the world entities that are a physical danger to the player.
 *
 * <p>Two kinds of output come from the same scan:</p>
 * <ul>
 *   <li><b>markers</b> — the nearest hostile mobs in range, optionally only those
 *       the player cannot currently see;</li>
 *   <li><b>warning</b> — a single warning for the most imminent explosive: a
 *       primed TNT, or a creeper swelling to detonate.</li>
 * </ul>
 */
public final class DangerAlerts {

    /** What makes an entity dangerous. */
    public enum Kind { MOB, CREEPER, TNT }

    /** One tracked danger. {@code fuseSeconds} is 0 for plain mob markers. */
    public record Danger(Entity entity, Kind kind, double distance, float fuseSeconds) {}

    private static final List<Danger> MARKERS = new ArrayList<>();
    private static Danger warning;

    private DangerAlerts() {}

    /**
     * Rebuilds markers and warning from scratch on every call. Clearing first means a disabled
     * config, a missing player or level, or spectator mode leaves both empty instead of stale.
     */
    public static void tick(Minecraft mc) {
        MARKERS.clear();
        warning = null;
        AlertsConfig config = AlertsConfig.get();
        Player player = mc.player;
        if (!config.enabled || player == null || mc.level == null || player.isSpectator()) {
            return;
        }

        double range = config.dangerRange;
        // The query box is a cube reaching range in every axis. Its corners lie farther than range
        // and are dropped by the distance check below.
        List<Entity> nearby = mc.level.getEntities(player, player.getBoundingBox().inflate(range),
            e -> e.isAlive() && !e.isSpectator());
        float halfFov = Geometry.halfHorizontalFov(mc);

        List<Danger> mobs = new ArrayList<>();
        for (Entity entity : nearby) {
            double distance = entity.distanceTo(player);
            if (distance > range) {
                continue;
            }

            // A negative fuse means the entity is not an armed charge. The fuse is in ticks at 20
            // per second, so 80 ticks becomes 4.0 s.
            int fuse = Compat.tntFuse(entity);
            if (fuse >= 0) {
                if (config.tntWarning) {
                    offerWarning(new Danger(entity, Kind.TNT, distance, fuse / 20.0f));
                }
                continue; // an armed charge is a warning, not another mob marker
            }

            float swell = Compat.creeperSwell(entity, 1.0f);
            if (swell > 0.0f && config.creeperWarning) {
                // Estimated seconds left, derived from the swell progress.
                offerWarning(new Danger(entity, Kind.CREEPER, distance, (1.0f - swell) * 1.5f));
            }

            if (!config.dangerMarkers || !Compat.isHostile(entity) || entity.isInvisible()) {
                continue;
            }
            if (config.dangerOnlyHidden && isVisible(player, entity, halfFov)) {
                continue;
            }
            mobs.add(new Danger(entity, Kind.MOB, distance, 0));
        }

        // Nearest first, then capped at maxDangerMarkers, which sanitize keeps within 1..16.
        mobs.sort(Comparator.comparingDouble(Danger::distance));
        for (int i = 0; i < mobs.size() && i < config.maxDangerMarkers; i++) {
            MARKERS.add(mobs.get(i));
        }
    }

    /** Keeps only the most imminent explosive as the active warning. */
    private static void offerWarning(Danger candidate) {
        // The comparison is strict, so on equal fuses the first entity offered this tick keeps the
        // warning.
        if (warning == null || candidate.fuseSeconds() < warning.fuseSeconds()) {
            warning = candidate;
        }
    }

    /** True if the mob would plausibly be on screen — the "hidden" test for danger alerts. */
    private static boolean isVisible(Player player, Entity entity, float halfFov) {
        // The 5° margin makes mobs near the screen edge count as hidden. With halfFov 50 a mob
        // must be within 45° of the view and in line of sight.
        float off = Math.abs(Geometry.relativeAngle(player, entity.getX(), entity.getZ(), 1.0f));
        return off < halfFov - 5.0f && player.hasLineOfSight(entity);
    }

    /** Mob markers from the last tick, nearest first. */
    public static List<Danger> markers() {
        // This is the same list that tick clears and refills, not a snapshot.
        return MARKERS;
    }

    /** Most imminent explosive threat, or null. */
    public static Danger warning() {
        return warning;
    }

    public static void clear() {
        MARKERS.clear();
        warning = null;
    }
}
