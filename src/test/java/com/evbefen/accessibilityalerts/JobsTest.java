/*
 * Each test boots the mod in a fresh temp folder through GameTest, then drives it with script
 * lines (player, spawn, sound, press, tick). It checks the rendered frame's pixels and drawn
 * strings, the printed output or the config file. The @BeforeEach start has already booted Fabric,
 * so calling start again replaces that game with one on the named loader. Settings are read
 * through AlertsConfig.get() and alert state through the static alert classes, which is why some
 * tests leave and rejoin the world between steps.
 */
package com.evbefen.accessibilityalerts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evbefen.accessibilityalerts.alert.DamageAlerts;
import com.evbefen.accessibilityalerts.alert.DangerAlerts;
import com.evbefen.accessibilityalerts.alert.SoundAlerts;
import com.evbefen.accessibilityalerts.config.AlertsConfig;
import com.evbefen.accessibilityalerts.fabric.BuiltinLanguage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics.DrawnString;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.locale.Language;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** One test for each job of the mod, run through the loaders' entrypoints in the stand-in game. */
class JobsTest extends GameTest {

    /**
     * At yaw 0 the player faces +z, so the zombie 8 blocks toward -z is behind and out of view,
     * which is why it gets a marker. The cow's label is its subtitle key alone because
     * showDistance is not switched on here.
     */
    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void startsOnEachLoaderWithConfigKeysAndEveryHook(String loader) throws Exception {
        start(loader);
        assertTrue(Files.exists(configFile()));
        assertEquals(List.of(Keys.TOGGLE, Keys.SETTINGS), game.mc.options.keyMappings.stream().map(KeyMapping::getName).toList());
        run("player 0 64 0 0", "spawn zombie 0 64 -8", "sound entity.cow.ambient neutral -5 64 0 subtitles.cow", "tick 1");
        frame();
        assertTrue(texts().containsAll(List.of("! Zombie 8m", "subtitles.cow")), texts().toString());
    }

    @Test
    void metadataNamesTheEntrypointsAndTheMixinConfigOfBothMixins() throws Exception {
        JsonObject fabric = json("/fabric.mod.json");
        assertEquals("accessibilityalerts.mixins.json", fabric.getAsJsonArray("mixins").get(0).getAsString());
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes())
                .contains("config = \"accessibilityalerts.mixins.json\""));
        JsonObject mixins = json("/accessibilityalerts.mixins.json");
        for (var name : mixins.getAsJsonArray("client")) {
            Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
        }
        assertEquals(2, mixins.getAsJsonArray("client").size());
        assertInstanceOf(SettingsScreen.class, game.openSettings());
    }

    /**
     * Parses a classpath resource, such as the built fabric.mod.json, as a single JSON object.
     */
    private JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(resource))).getAsJsonObject();
    }

    @Test
    void toggleKeyFlipsSavesAndSaysSo() throws Exception {
        run("player 0 64 0 0", "press toggle", "tick 1");
        assertFalse(AlertsConfig.get().enabled);
        assertTrue(Files.readString(configFile()).contains("\"enabled\": false"));
        assertTrue(output().contains("overlay message: Accessibility Alerts: off"));
        run("press toggle", "tick 1");
        assertTrue(AlertsConfig.get().enabled);
        assertTrue(output().contains("overlay message: Accessibility Alerts: on"));
    }

    /**
     * The second press comes while openSettings' screen is showing, and it must leave that same
     * screen in place rather than open another.
     */
    @Test
    void settingsKeyOpensTheScreenOnlyWhenNoneIsOpen() {
        run("press settings", "tick 1");
        assertInstanceOf(SettingsScreen.class, game.mc.gui.screen());
        Screen open = game.openSettings();
        run("press settings", "tick 1");
        assertSame(open, game.mc.gui.screen());
    }

    /**
     * The key opens one settings screen and openSettings opens a second with the first as its
     * parent, so closing must return to the first. soundSeconds counts tenths: 30 prints as 3.0 s,
     * and setting 25 saves 2.5.
     */
    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void settingsScreenListsEveryOptionAndSavesEachChange(String loader) throws Exception {
        start(loader);
        run("press settings", "tick 1");
        Screen parent = game.mc.gui.screen();
        OptionsSubScreen screen = game.openSettings();
        assertEquals(26, screen.list().options.size());
        assertTrue(output().contains("soundRange = 24: Sound range: 24 blocks"));
        assertTrue(output().contains("soundSeconds = 30: Sound duration: 3.0 s"));
        run("set soundSeconds 25", "set category.hostile false");
        String saved = Files.readString(configFile());
        assertTrue(saved.contains("\"soundSeconds\": 2.5") && saved.contains("\"hostile\""), saved);
        run("close");
        assertSame(parent, game.mc.gui.screen());
    }

    /**
     * soundRange 500 is clamped to 64 and NaN hudScale falls to 0.5. A zero marker cap is raised
     * to 1, and category names are trimmed and lowercased, with the empty and null entries
     * dropped. editConfig moves the timestamp 2 s ahead so the mod sees a change.
     */
    @Test
    void handEditedConfigIsClampedNormalizedRewrittenAndPickedUpWithin40Ticks() throws Exception {
        assertTrue(Files.readString(configFile()).contains("\"soundRange\": 24.0"));
        editConfig("{\"soundRange\": 500, \"hudScale\": NaN, \"maxDangerMarkers\": 0, \"ignoredCategories\": [\" Music \", \"\", null, \"UI\"]}");
        run("tick 40");
        AlertsConfig c = AlertsConfig.get();
        assertEquals(64.0, c.soundRange);
        assertEquals(0.5, c.hudScale);
        assertEquals(1, c.maxDangerMarkers);
        assertEquals(List.of("music", "ui"), c.ignoredCategories);
        assertTrue(Files.readString(configFile()).contains("\"soundRange\": 64.0"));
    }

    /**
     * Unparsable JSON keeps the 24 default and leaves the file as written. Valid JSON under the
     * same timestamp is still ignored, so reloading keys on the modified time; only moving it 1 s
     * on loads the 10.
     */
    @Test
    void brokenConfigKeepsTheSettingsAndIsNotReadAgainUntilItChanges() throws Exception {
        editConfig("{\"soundRange\": 10");
        run("tick 40");
        assertEquals(24.0, AlertsConfig.get().soundRange);
        assertEquals("{\"soundRange\": 10", Files.readString(configFile()));
        FileTime seen = Files.getLastModifiedTime(configFile());
        Files.writeString(configFile(), "{\"soundRange\": 10}");
        Files.setLastModifiedTime(configFile(), seen);
        run("tick 40");
        assertEquals(24.0, AlertsConfig.get().soundRange);
        Files.setLastModifiedTime(configFile(), FileTime.fromMillis(seen.toMillis() + 1000));
        run("tick 40");
        assertEquals(10.0, AlertsConfig.get().soundRange);
    }

    /**
     * The sound is 10 blocks right (-x at yaw 0) and 6 up: sqrt(100 + 36) ≈ 11.7 rounds to 12m
     * with an up arrow. Bearing 90 at 42.5 GUI units maps to pixel (725, 361), and the label must
     * start at least 50 GUI units right of centre, pixel 740.
     */
    @Test
    void soundShowsAsArrowTowardItWithSubtitleDistanceAndHeight() throws Exception {
        run("screen", "set showDistance true", "close", "player 0 64 0 0",
                "sound entity.zombie.ambient hostile -10 70 0 subtitles.zombie", "tick 1");
        BufferedImage image = frame();
        assertEquals(0xFF6060, colorAt(image, 90, 42.5));
        DrawnString label = text("subtitles.zombie");
        assertEquals("subtitles.zombie 12m \u2191", label.text());
        assertTrue(label.x() >= 2 * (320 + 50), label.toString());
    }

    /**
     * The zombie behind and 5 lower is sqrt(64 + 25) ≈ 9.4 away, shown as 9m with a down arrow.
     * The zombie ahead is in view and gets no marker. Bearing 180 at 43 units is pixel (639, 446).
     */
    @Test
    void hiddenHostileMobShowsAsRedArrowWithNameDistanceAndHeight() throws Exception {
        run("player 0 64 0 0", "spawn zombie 0 59 -8", "spawn zombie 0 64 8", "tick 1");
        BufferedImage image = frame();
        assertEquals(0xFF3030, colorAt(image, 180, 43));
        assertEquals(List.of("! Zombie 9m \u2193"), texts());
    }

    /**
     * TNT at +x lies to the player's left. The banner arrow is read around (320, 72) at bearing
     * -90, 3.5 units out, which is pixel (633, 143). The flash tints the left screen edge but not
     * the right. With tntWarning off nothing is drawn, so this TNT adds no plain marker.
     */
    @Test
    void explosiveShowsBannerArrowAndFlashUntilSwitchedOff() throws Exception {
        run("player 0 64 0 0", "spawn tnt 5 64 0 40", "tick 1");
        BufferedImage image = frame();
        assertEquals(List.of("Lit TNT to the left, 5 m!"), texts());
        assertEquals(0xFF3030, colorAt(image, 320, 72, -90, 3.5));
        assertNotEquals(BACKGROUND, image.getRGB(2, 360) & 0xFFFFFF);
        assertEquals(BACKGROUND, image.getRGB(1277, 360) & 0xFFFFFF);
        run("screen", "set tntWarning false", "close", "tick 1");
        frame();
        assertEquals(List.of(), texts());
    }

    /**
     * A hit from 5 blocks behind tints pixel (639, 456), and only strong red with little blue is
     * required. Rejoining clears that arc first, so finding the background there proves a null
     * position draws nothing.
     */
    @Test
    void hitFromAPositionDrawsAnArcTowardItAndOneWithoutNone() throws Exception {
        run("player 0 64 0 0", "tick 1");
        DamageAlerts.onDamage(new Vec3(0, 64, -5));
        int arc = colorAt(frame(), 180, 48);
        assertTrue(arc >> 16 > 0xE0 && (arc & 0xFF) < 0x40, Integer.toHexString(arc));
        run("leave", "tick 1", "player 0 64 0 0");
        DamageAlerts.onDamage(null);
        assertEquals(BACKGROUND, colorAt(frame(), 180, 48));
    }

    /**
     * Three cases: no player yet, the HUD hidden, then the HUD shown but the mod toggled off; none
     * may draw a string.
     */
    @Test
    void hudDrawsNothingOutsideAWorldWhenHiddenOrWhenOff() throws Exception {
        frame();
        assertEquals(List.of(), texts());
        run("player 0 64 0 0", "spawn zombie 0 64 -8", "tick 1", "hud hide");
        frame();
        assertEquals(List.of(), texts());
        run("hud show", "press toggle", "tick 1");
        frame();
        assertEquals(List.of(), texts());
    }

    /**
     * The two sounds straight behind share a bearing, so their labels must sit at least 22 pixels
     * (11 GUI units) apart. After the changes the arrow is found 45 GUI units out. With opacity 0,
     * the pixel just left of the label shows the world colour.
     */
    @Test
    void hudHonoursScaleRadiusAndOpacityAndStepsLabelsApart() throws Exception {
        run("player 0 64 0 0", "sound a hostile 0 64 -8 subtitles.one", "sound b hostile 0 64 -9 subtitles.two", "tick 1");
        frame();
        DrawnString one = text("subtitles.one");
        DrawnString two = text("subtitles.two");
        assertTrue(Math.abs(one.y() - two.y()) >= 22, strings.toString());
        run("screen", "set hudScale 200", "set ringRadius 20", "set backgroundOpacity 0", "close");
        BufferedImage image = frame();
        assertEquals(0xFF6060, colorAt(image, 180, 2 * 22.5));
        DrawnString label = text("subtitles.one");
        assertEquals(BACKGROUND, image.getRGB(label.x() - 3, label.y() + 2) & 0xFFFFFF);
    }

    /**
     * Sounds, danger markers and damage strength must all be empty after one leave and rejoin.
     */
    @Test
    void leavingTheWorldDropsAllAlertState() {
        run("player 0 64 0 0", "spawn zombie 0 64 -8", "sound a hostile 0 64 -8 subtitles.one", "tick 1");
        DamageAlerts.onDamage(new Vec3(0, 64, -5));
        run("leave", "tick 1", "player 0 64 0 0");
        assertTrue(SoundAlerts.active().isEmpty());
        assertTrue(DangerAlerts.markers().isEmpty());
        assertEquals(0, DamageAlerts.strength());
    }

    /**
     * The bundled en_us strings become the language, so any text still shown as a raw key contains
     * accessibilityalerts. and fails. Each round leaves first to clear the previous entities, then
     * places TNT and a creeper at one spot ahead, right, behind or left. Switching tntWarning off
     * lets the creeper's banner show.
     */
    @Test
    void bundledTranslationsCoverEveryTextTheModShows() throws Exception {
        Map<String, String> bundled = new HashMap<>();
        BuiltinLanguage.load("en_us", bundled);
        Language.inject(new Language(bundled) { });
        List<String> shown = new ArrayList<>();
        for (KeyMapping key : game.mc.options.keyMappings) {
            shown.add(Language.getInstance().getOrDefault(key.getName()));
        }
        OptionsSubScreen screen = game.openSettings();
        shown.add(screen.getTitle().getString());
        for (OptionInstance<?> option : screen.list().options) {
            shown.add(option.getMessage().getString());
            shown.add(option.getTooltip().getString());
        }
        run("close");
        for (String at : List.of("0 64 5", "-5 64 0", "0 64 -5", "5 64 0")) {
            run("leave", "tick 1", "player 0 64 0 0", "spawn tnt " + at + " 10", "spawn creeper " + at + " 0.5", "tick 1");
            frame();
            shown.addAll(texts());
            run("screen", "set tntWarning false", "close", "tick 1");
            frame();
            shown.addAll(texts());
            run("screen", "set tntWarning true", "close");
        }
        run("press toggle", "tick 1", "press toggle", "tick 1");
        shown.add(output());
        assertTrue(shown.stream().noneMatch(s -> s.contains("accessibilityalerts.")), shown.toString());
        assertTrue(output().contains("Accessibility Alerts: off") && shown.containsAll(List.of("Lit TNT ahead, 5 m!",
                "Creeper about to explode behind, 5 m!")), shown.toString());
    }
}
