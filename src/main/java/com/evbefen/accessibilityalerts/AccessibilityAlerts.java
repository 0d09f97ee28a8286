/*
 * Holds the mod's shared entry points: init loads the configuration from the given directory and
 * creates the keybindings, and tick runs once per client tick to attach the sound listener,
 * advance the config, handle key presses and drive the danger alerts. The loader entrypoint calls
 * both.
 */
package com.evbefen.accessibilityalerts;

import com.evbefen.accessibilityalerts.alert.DamageAlerts;
import com.evbefen.accessibilityalerts.alert.DangerAlerts;
import com.evbefen.accessibilityalerts.alert.SoundAlerts;
import com.evbefen.accessibilityalerts.config.AlertsConfig;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Core: logger, configuration, keybindings and the per‑tick driver. Game calls that differ
 * between versions go through {@link Compat}.
 */
public final class AccessibilityAlerts {

    public static final String MOD_ID = "accessibilityalerts";
    public static final Logger LOGGER = LoggerFactory.getLogger("Accessibility Alerts");

    private AccessibilityAlerts() {
    }

    /**
     * Must run before key mappings are registered, because registration reads Keys.toggle and
     * Keys.settings.
     */
    public static void init(Path configDir) {
        AlertsConfig.init(configDir);
        Keys.create();
    }

    /**
     * Driven once per client tick.
     */
    public static void tick(Minecraft mc) {
        Compat.listenToSounds(mc);
        AlertsConfig.tick();

        // The loop drains every queued press. Two presses in one tick flip the flag twice, leaving
        // it unchanged, and save each time.
        while (Keys.toggle != null && Keys.toggle.consumeClick()) {
            AlertsConfig c = AlertsConfig.get();
            c.enabled = !c.enabled;
            AlertsConfig.save();
            if (mc.player != null) {
                Compat.overlayMessage(mc.player, Component.translatable(c.enabled
                        ? "accessibilityalerts.message.on" : "accessibilityalerts.message.off"));
            }
        }
        while (Keys.settings != null && Keys.settings.consumeClick()) {
            if (Compat.currentScreen(mc) == null) {
                Compat.setScreen(mc, Compat.createSettingsScreen(null));
            }
        }

        // With no world or player, all alert state is dropped and danger scanning is skipped until
        // both exist again.
        if (mc.level == null || mc.player == null) {
            SoundAlerts.clear();
            DangerAlerts.clear();
            DamageAlerts.clear();
            return;
        }
        DangerAlerts.tick(mc);
    }
}
