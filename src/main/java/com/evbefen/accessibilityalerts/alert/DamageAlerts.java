package com.evbefen.accessibilityalerts.alert;

import com.evbefen.accessibilityalerts.config.AlertsConfig;

import net.minecraft.world.phys.Vec3;

/**
 * The directional damage indicator: where the last incoming damage came from, shown as an arc on
 * the HUD ring.
 */
public final class DamageAlerts {

    public static final long DURATION = 1500;

    private static Vec3 source;
    /**
     * Long.MIN_VALUE is never used in the subtraction, because strength checks source first.
     */
    private static long time = Long.MIN_VALUE;

    private DamageAlerts() {
    }

    public static void onDamage(Vec3 sourcePosition) {
        if (sourcePosition == null || !AlertsConfig.get().enabled || !AlertsConfig.get().damageIndicator) {
            return;
        }
        source = sourcePosition;
        // A new hit replaces the old source and restarts the fade.
        time = Clock.millis();
    }

    /**
     * The opacity of the indicator, fading from 1 to {@code 0} over {@link #DURATION}; {@code 0} when
     * there is none.
     */
    public static float strength() {
        if (source == null) {
            return 0;
        }
        long age = Clock.millis() - time;
        // For example, at 600 ms the value is 1 - 600/1500 = 0.6.
        return age >= DURATION ? 0 : 1f - (float) age / DURATION;
    }

    /**
     * Only to be read while {@link #strength} is positive.
     */
    public static Vec3 source() {
        return source;
    }

    public static void clear() {
        // Time is left unchanged; strength stays 0 while source is null.
        source = null;
    }
}
