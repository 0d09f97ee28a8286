package net.minecraft.util;

/**
 * Stand-in (stubs/) for the game's math helpers; only what the mod calls.
 */
public final class Mth {
    public static final float TWO_PI = (float) Math.PI * 2.0F;
    public static final float RAD_TO_DEG = 57.295776F;

    private Mth() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Exact Math.sin here, whereas the game's Mth.sin reads a precomputed table, so results can
     * differ slightly.
     */
    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    /** The angle brought into [-180, 180). */
    public static float wrapDegrees(float degrees) {
        float a = degrees % 360.0F;
        if (a >= 180.0F) {
            a -= 360.0F;
        }
        if (a < -180.0F) {
            a += 360.0F;
        }
        return a;
    }
}
