package com.evbefen.accessibilityalerts.alert;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Pure geometry shared by the alert trackers and renderers.
 *
 * <p>Converts positions into directions relative to where the player is
 * looking, so every user of it reports bearings identically.</p>
 */
public final class Geometry {
    private Geometry() {}

    /**
     * Bearing of a horizontal point relative to the player's current look
     * direction, in degrees.
     *
     * <p>Contract: {@code 0} is dead ahead, {@code ±180} is directly behind,
     * {@code +90} is to the player's own right and {@code -90} to the left —
     * i.e. a positive angle calls for "turn right".</p>
     */
    public static float relativeAngle(Player player, double x, double z, float partialTick) {
        double dx = x - player.getX();
        double dz = z - player.getZ();
        // atan2 measures from +X; subtracting 90 converts it to Minecraft's yaw, where 0 faces +Z.
        float targetYaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0f;
        // Wrapping keeps the result within the ±180 contract even when the player's yaw has
        // accumulated past a full turn.
        return Mth.wrapDegrees(targetYaw - player.getViewYRot(partialTick));
    }

    /**
     * Half of the horizontal field of view, in degrees.
     *
     * <p>Derived from the vertical FOV setting and the window's aspect ratio.</p>
     */
    public static float halfHorizontalFov(Minecraft mc) {
        double verticalFov = Math.toRadians(mc.options.fov().get());
        // Height is floored at 1 so a zero-height window cannot divide by zero.
        double aspect = (double) mc.getWindow().getWidth() / Math.max(1, mc.getWindow().getHeight());
        double horizontal = 2.0 * Math.atan(Math.tan(verticalFov / 2.0) * aspect);
        // For example, 70° vertical at 16:9: tan 35° × 1.778 ≈ 1.245, atan ≈ 51.2°, so about 51.2°
        // is returned.
        return (float) Math.toDegrees(horizontal / 2.0);
    }

    /**
     * A short vertical hint — {@code " ↑"} / {@code " ↓"} — when a position is well
     * above or below the player's eye line. Empty otherwise.
     */
    public static String verticalHint(Player player, Vec3 pos) {
        double dy = pos.y - player.getEyeY();
        // The thresholds differ: 3 blocks above the eye, 3.5 below.
        if (dy > 3.0) {
            return " \u2191";
        }
        if (dy < -3.5) {
            return " \u2193";
        }
        return "";
    }
}
