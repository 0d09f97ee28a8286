/*
 * Checks the filtering, merging, capping and bearing rules by reading the SoundAlerts and
 * DangerAlerts lists directly or the drawn strings. Settings are changed straight on
 * AlertsConfig.get() between steps, and danger state is rebuilt on the next tick.
 */
package com.evbefen.accessibilityalerts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evbefen.accessibilityalerts.alert.DangerAlerts;
import com.evbefen.accessibilityalerts.alert.Geometry;
import com.evbefen.accessibilityalerts.alert.SoundAlerts;
import com.evbefen.accessibilityalerts.config.AlertsConfig;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics.DrawnString;

import org.junit.jupiter.api.Test;

/** The rules that the alert jobs rest on, driven through the stand-in game. */
class RulesTest extends GameTest {

    /**
     * Subtitle texts of the live sound entries, in their stored order.
     */
    private static List<String> sounds() {
        return SoundAlerts.active().stream().map(e -> e.text.getString()).toList();
    }

    /**
     * Danger marker distances rounded to whole blocks.
     */
    private static List<Long> dangers() {
        return DangerAlerts.markers().stream().map(d -> Math.round(d.distance())).toList();
    }

    /**
     * The first sound has no subtitle. The relative and ui sounds drop, and the ignore entries
     * match with or without minecraft:, while othermod's cow stays. The own sound 0.3 blocks away
     * is hidden, and far lies past the 24-block range, while thunder, with no attenuation, is
     * kept.
     */
    @Test
    void soundsAreFilteredBySubtitleRelativeCategoryIdOwnAndRange() {
        AlertsConfig.get().ignoredSounds = List.of("entity.cow.ambient", "minecraft:entity.pig.ambient");
        run("player 0 64 0 0",
                "sound a hostile 5 64 0",
                "sound a hostile 5 64 0 relative relative",
                "sound a ui 5 64 0 ui",
                "sound minecraft:entity.cow.ambient neutral 5 64 0 cow",
                "sound entity.pig.ambient neutral 5 64 0 pig",
                "sound othermod:entity.cow.ambient neutral 5 64 0 othercow",
                "sound a player 0.3 64 0 own",
                "sound a hostile 30 64 0 far",
                "sound a weather 30 64 0 thunder global");
        assertEquals(List.of("othercow", "thunder"), sounds());
        AlertsConfig.get().hideOwnSounds = false;
        run("sound a player 0.3 64 0 own");
        assertEquals(List.of("othercow", "thunder", "own"), sounds());
    }

    /**
     * The second step lies 5 blocks from the first and merges; the third is 7 from the second and
     * opens a new entry. 63 more make 65, and the cap keeps 64. The wait passes real time with no
     * tick, so expiry follows elapsed seconds.
     */
    @Test
    void soundsMergeWithin6BlocksKeep64AndExpire() throws Exception {
        run("player 0 64 0 0", "sound a hostile 10 64 0 step", "sound a hostile 10 64 5 step");
        assertEquals(2, SoundAlerts.active().getFirst().count);
        run("sound a hostile 10 64 12 step");
        assertEquals(List.of("step", "step"), sounds());
        for (int i = 0; i < 63; i++) {
            run("sound a hostile 5 64 0 s" + i);
        }
        assertEquals(64, sounds().size());
        assertEquals("step", sounds().getFirst());
        assertEquals("s62", sounds().getLast());
        AlertsConfig.get().soundSeconds = 0.5;
        run("wait 600");
        assertEquals(List.of(), sounds());
    }

    /**
     * With the cap at 2, only the two newest are drawn, newest first.
     */
    @Test
    void onlyTheNewestMaxSoundMarkersAreDrawn() throws Exception {
        AlertsConfig.get().maxSoundMarkers = 2;
        run("player 0 64 0 0", "sound a hostile 5 64 0 one", "sound a hostile 0 64 5 two", "sound a hostile -5 64 0 three", "tick 1");
        frame();
        assertEquals(List.of("three", "two"), texts());
    }

    /**
     * The calm wolf, calm enderman, pig and invisible zombie are skipped, leaving distances 3, 5,
     * 6 and 9.
     */
    @Test
    void hostilityCountsNeutralMobsOnlyWhileAggressiveAndSkipsInvisibleOnes() {
        run("player 0 64 0 0", "spawn wolf 0 64 -2", "spawn wolf 0 64 -3 angry", "spawn enderman 0 64 -4",
                "spawn enderman 0 64 -5 creepy", "spawn enderman 0 64 -6 angry", "spawn pig 0 64 -7",
                "spawn zombie 0 64 -8 invisible", "spawn zombie 0 64 -9", "tick 1");
        assertEquals(List.of(3L, 5L, 6L, 9L), dangers());
    }

    @Test
    void dangersInViewAreSkippedWhenOnlyHiddenAndTheNearestComeFirstUnderTheCap() {
        // At yaw 0 the 1280x720 view reaches 51.2 degrees either side; the last 5 count as hidden.
        run("player 0 64 0 0", "spawn zombie 4 64 7", "spawn zombie -7 64 6", "spawn zombie 0 64 -10", "tick 1");
        // Zombie (4, 7) is about 30 degrees off ahead, so it is visible. Zombie (-7, 6) is about
        // 49 degrees off, inside the last 5, so it is hidden at 9. The third zombie is behind at
        // 10. Counting all with a cap of 2 keeps the nearest: 8 and 9.
        assertEquals(List.of(9L, 10L), dangers());
        AlertsConfig.get().dangerOnlyHidden = false;
        AlertsConfig.get().maxDangerMarkers = 2;
        run("tick 1");
        assertEquals(List.of(8L, 9L), dangers());
    }

    /**
     * The TNT fused 20 ticks, 7 blocks off, wins. Of the three, only the creeper 6 blocks to the
     * right counts as a marker.
     */
    @Test
    void theShortestFuseWinsTheWarning() {
        run("player 0 64 0 0", "spawn tnt 5 64 0 60", "spawn creeper -6 64 0 0.2", "spawn tnt 0 64 -7 20", "tick 1");
        assertEquals(7, Math.round(DangerAlerts.warning().distance()));
        assertEquals(List.of(6L), dangers());
        AlertsConfig.get().tntWarning = false;
        run("tick 1");
        assertEquals(DangerAlerts.Kind.CREEPER, DangerAlerts.warning().kind());
        AlertsConfig.get().creeperWarning = false;
        run("tick 1");
        assertEquals(null, DangerAlerts.warning());
    }

    /**
     * Yaw 720 must act as 0. A character is 6 GUI units, or 12 pixels: 'ahead' is 60 wide centred
     * on 640, and 'behind' is 72. 'right' starts at 740, and 'left' ends at 540, so it starts at
     * 540 - 48 = 492.
     */
    @Test
    void bearingsAndLabelsSitOnTheSideOfTheSound() throws Exception {
        run("player 0 64 0 720", "sound a hostile 0 64 10 ahead", "sound a hostile -10 64 0 right",
                "sound a hostile 0 64 -10 behind", "sound a hostile 10 64 0 left", "tick 1");
        assertEquals(0, Geometry.relativeAngle(game.mc.player, 0, 10, 1), 1e-3);
        assertEquals(90, Geometry.relativeAngle(game.mc.player, -10, 0, 1), 1e-3);
        assertEquals(-180, Geometry.relativeAngle(game.mc.player, 0, -10, 1), 1e-3);
        assertEquals(-90, Geometry.relativeAngle(game.mc.player, 10, 0, 1), 1e-3);
        frame();
        DrawnString ahead = text("ahead");
        DrawnString right = text("right");
        DrawnString behind = text("behind");
        DrawnString left = text("left");
        assertTrue(ahead.y() < 2 * (180 - 50) && Math.abs(ahead.x() + 30 - 640) <= 2, ahead.toString());
        assertTrue(behind.y() >= 2 * (180 + 50) && Math.abs(behind.x() + 36 - 640) <= 2, behind.toString());
        assertEquals(2 * (320 + 50), right.x());
        assertEquals(2 * (320 - 50) - 2 * 6 * 4, left.x());
    }
}
