package com.evbefen.accessibilityalerts.alert;

import com.evbefen.accessibilityalerts.Compat;
import com.evbefen.accessibilityalerts.config.AlertsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * HUD rendering, called once per frame with a {@link Draw} surface. It draws in raw pixels, so the
 * arrows can be rotated freely, and in a scaled space for the HUD scale option.
 */
public final class AlertHud {

    /**
     * Rendered line height, for the label placement below.
     */
    private static final int LINE = 11;
    /**
     * Rectangles of the labels already drawn this frame, checked for collision when placing new
     * labels (reused between frames to avoid per-frame garbage).
     */
    private static final List<int[]> PLACED = new ArrayList<>();

    private AlertHud() {
    }

    public static void render(Draw d, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        AlertsConfig c = AlertsConfig.get();
        if (!c.enabled || player == null || mc.level == null || Compat.hudHidden(mc)) {
            return;
        }

        float s = (float) c.hudScale;
        // The view size converted to the scaled coordinate space.
        int w = Math.round(d.width() / s);
        int h = Math.round(d.height() / s);
        // The ring center is in scaled units; for example, width 1920 at scale 2.0 gives w 960 and
        // cx 480.
        int cx = w / 2;
        int cy = h / 2;
        int r = c.ringRadius;
        // Reset every frame, so labels from the last frame do not push this frame's labels aside.
        PLACED.clear();

        d.push();
        d.scale(s);

        // Screen flash and damage arc first, beneath the markers.
        DangerAlerts.Danger warning = DangerAlerts.warning();
        if (warning != null && c.screenFlash) {
            flashEdges(d, w, h, Geometry.relativeAngle(player, warning.entity().getX(), warning.entity().getZ(), partialTick));
        }
        float dmgAlpha = DamageAlerts.strength();
        if (dmgAlpha > 0) {
            Vec3 src = DamageAlerts.source();
            double ox = src.x - player.getX();
            double oz = src.z - player.getZ();
            // On top of the player there is no meaningful direction to draw.
            if (ox * ox + oz * oz > 0.3 * 0.3) {
                // The arc sits 6 px outside the ring so it does not cover the arrows, and it fades
                // with the hit's strength.
                drawArc(d, cx, cy, r + 6, Geometry.relativeAngle(player, src.x, src.z, partialTick), alpha(dmgAlpha) | 0xFF2020);
            }
        }

        for (DangerAlerts.Danger danger : DangerAlerts.markers()) {
            Vec3 pos = danger.entity().getPosition(partialTick);
            float angle = Geometry.relativeAngle(player, pos.x, pos.z, partialTick);
            // Danger markers are always fully opaque and never fade.
            int color = 0xFFFF3030;
            drawArrow(d, cx, cy, r, angle, 6, color);
            MutableComponent tip = Component.literal("! ").append(danger.entity().getName())
                    .append(" " + Math.round(danger.distance()) + "m")
                    .append(Geometry.verticalHint(player, pos));
            drawLabel(d, cx, cy, r + 10, angle, tip, color, c.backgroundOpacity);
        }

        if (c.soundMarkers) {
            List<SoundAlerts.Entry> list = SoundAlerts.active();
            long now = Clock.millis();
            long lifetimeMs = SoundAlerts.lifetimeMillis();
            int shown = 0;
            // From the newest: if the cap kicks in, the freshest ones survive.
            for (int i = list.size() - 1; i >= 0 && shown < c.maxSoundMarkers; i--, shown++) {
                SoundAlerts.Entry e = list.get(i);
                // Fade runs from 1 when the sound starts to 0 at the end of its lifetime. Doubled
                // and clamped, it stays full for the first half; at 75% of the lifetime it is 0.25
                // * 2 = 0.5.
                float fade = 1f - (float) (now - e.time) / lifetimeMs;
                fade = Mth.clamp(fade * 2f, 0f, 1f);
                // Nearly invisible markers are skipped, along with their labels.
                if (fade <= 0.05f) {
                    continue;
                }
                float angle = Geometry.relativeAngle(player, e.pos.x, e.pos.z, partialTick);
                int color = alpha(fade) | SoundAlerts.color(e.category);
                // Hostile sounds get a longer arrow.
                drawArrow(d, cx, cy, r, angle, "hostile".equals(e.category) ? 5 : 4, color);
                if (c.soundLabels) {
                    MutableComponent tip = e.text.copy();
                    if (c.showDistance) {
                        tip.append(" " + Math.round(e.pos.distanceTo(player.position())) + "m");
                    }
                    tip.append(Geometry.verticalHint(player, e.pos));
                    // The label background fades along with the marker.
                    drawLabel(d, cx, cy, r + 10, angle, tip, color, c.backgroundOpacity * fade);
                }
            }
        }

        if (warning != null) {
            // Drawn last so the banner sits above markers and labels.
            drawWarning(d, w, h, player, warning, partialTick, c.backgroundOpacity);
        }

        d.pop();
    }

    private static int alpha(float a) {
        // For example, 0.5 gives 127 << 24; the floor of 8 keeps a faded color's alpha above zero.
        return Mth.clamp((int) (a * 255), 8, 255) << 24;
    }

    /**
     * An up-pointing (screen up = in front of the player) triangular arrow outside the ring,
     * rotated to {@code angle}.
     */
    private static void drawArrow(Draw d, int cx, int cy, int r, float angle, int length, int color) {
        d.push();
        d.translate(cx, cy);
        d.rotate((float) Math.toRadians(angle));
        // Row y is 2y+1 px wide, so the 1 px tip is farthest out and the base rests on the ring at
        // -r; length 6 gives rows from 1 to 11 px wide.
        for (int y = 0; y < length; y++) {
            d.fill(-y, -r - length + y, y + 1, -r - length + y + 1, color);
        }
        d.pop();
    }

    /**
     * A broad arc around the ring where damage came from.
     */
    private static void drawArc(Draw d, int cx, int cy, int r, float angle, int color) {
        // 13 segments 5 degrees apart cover 60 degrees centered on the angle.
        for (int i = -6; i <= 6; i++) {
            d.push();
            d.translate(cx, cy);
            d.rotate((float) Math.toRadians(angle + i * 5f));
            d.fill(-2, -r - 4, 3, -r, color);
            d.pop();
        }
    }

    /**
     * Draws a label outside the ring next to its arrow; it steps a row away when it collides with
     * an already placed one. Its rectangle is added to {@link #PLACED} for the next labels.
     */
    private static void drawLabel(Draw d, int cx, int cy, int dist, float angle, Component text, int color, double backgroundOpacity) {
        double rad = Math.toRadians(angle);
        double sx = Math.sin(rad);
        // Angle 0 points up (ahead) and positive angles turn clockwise to the right: sx is the
        // rightward part and sy the upward part.
        double sy = Math.cos(rad);
        int tw = d.textWidth(text);
        int ax = (int) Math.round(cx + sx * dist);
        int ay = (int) Math.round(cy - sy * dist);
        // Labels to the side are aligned away from the ring; near top/bottom they are centered.
        int x = sx > 0.35 ? ax : sx < -0.35 ? ax - tw : ax - tw / 2;
        int y = sy > 0.35 ? ay - LINE + 2 : sy < -0.35 ? ay : ay - 5;
        // Labels above the center step upward and those below step downward, always away from the
        // ring.
        int dir = sy >= 0 ? -1 : 1;
        // At most 12 steps; after that the label is drawn in place even if it still overlaps.
        for (int i = 0; i < 12 && overlaps(x, y, tw); i++) {
            y += dir * LINE;
        }
        PLACED.add(new int[]{x - 2, y - 2, x + tw + 2, y + LINE - 2});
        int bg = Mth.clamp((int) (backgroundOpacity * 255), 0, 255);
        if (bg > 0) {
            d.fill(x - 2, y - 2, x + tw + 2, y + LINE - 2, bg << 24);
        }
        d.text(text, x, y, color);
    }

    private static boolean overlaps(int x, int y, int w) {
        for (int[] p : PLACED) {
            // A rectangle intersection test using the same 2 px padding as the stored rectangles.
            if (x - 2 < p[2] && x + w + 2 > p[0] && y - 2 < p[3] && y + LINE - 2 > p[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * The border strip of the view on the warning's side, pulsing.
     */
    private static void flashEdges(Draw d, int w, int h, float angle) {
        // Alpha pulses between 0.10 and 0.60 with a 600 ms period.
        float pulse = 0.35f + 0.25f * Mth.sin((Clock.millis() % 600) / 600f * Mth.TWO_PI);
        int color = alpha(pulse) | 0xFF0000;
        int t = 6;
        float a = Math.abs(angle);
        // The bands overlap, so 45 degrees lights both the top and right edges.
        if (a < 60) {
            d.fill(0, 0, w, t, color);
        }
        if (a > 120) {
            d.fill(0, h - t, w, h, color);
        }
        if (angle > 30 && angle < 150) {
            d.fill(w - t, 0, w, h, color);
        }
        if (angle < -30 && angle > -150) {
            d.fill(0, 0, t, h, color);
        }
    }

    /**
     * Top-center warning: text with the direction, plus a big arrow pointing at the danger.
     */
    private static void drawWarning(Draw d, int w, int h, Player player, DangerAlerts.Danger warning, float partialTick, double backgroundOpacity) {
        float angle = Geometry.relativeAngle(player, warning.entity().getX(), warning.entity().getZ(), partialTick);
        Component text = Component.translatable(
                warning.kind() == DangerAlerts.Kind.TNT ? "accessibilityalerts.warning.tnt" : "accessibilityalerts.warning.creeper",
                Component.translatable(direction(angle)), Math.round(warning.distance()));

        boolean blink = Clock.millis() % 500 < 250;
        int tw = d.textWidth(text);
        int x = (w - tw) / 2;
        // At least 8 from the top, otherwise an eighth of the height.
        int y = Math.max(8, h / 8);
        // Switches every 250 ms between a solid red box and the normal background, which is kept
        // at least half opaque.
        int bg = blink ? 0xC0B00000 : Mth.clamp((int) (Math.max(backgroundOpacity, 0.5) * 255), 0, 255) << 24;
        d.fill(x - 6, y - 4, x + tw + 6, y + LINE + 2, bg);
        d.text(text, x, y, blink ? 0xFFFFFFFF : 0xFFFF4040);

        // Big arrow below the text, pointing toward the danger.
        drawArrow(d, w / 2, y + LINE + 16, 0, angle, 7, 0xFFFF3030);
    }

    private static String direction(float angle) {
        float a = Math.abs(angle);
        // Within 30 degrees is ahead, 150 degrees or more is behind, and anything between is left
        // or right by sign.
        if (a <= 30) {
            return "accessibilityalerts.dir.ahead";
        }
        if (a >= 150) {
            return "accessibilityalerts.dir.behind";
        }
        return angle > 0 ? "accessibilityalerts.dir.right" : "accessibilityalerts.dir.left";
    }
}
