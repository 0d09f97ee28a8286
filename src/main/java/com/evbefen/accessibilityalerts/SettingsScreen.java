/*
 * Builds the mod's options screen on the game's options sub-screen framework. addOptions reads the
 * shared AlertsConfig and wraps each setting as an OptionInstance whose callback writes the field
 * and saves at once. It adds them to the list in a fixed order. Sliders work on integers, so
 * fractional settings are scaled into and out of whole steps. Each entry in CATEGORIES becomes a
 * toggle that is on while that category is absent from ignoredCategories.
 */
package com.evbefen.accessibilityalerts;

import com.evbefen.accessibilityalerts.config.AlertsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * Options screen for the mod's settings. The ignored categories are exposed as one toggle each.
 * Every change is saved immediately.
 */
public class SettingsScreen extends OptionsSubScreen {

    /**
     * Prefix shared by every option's caption and tooltip keys; for example, "soundRange" gives
     * accessibilityalerts.option.soundRange and accessibilityalerts.option.soundRange.tooltip.
     */
    private static final String PREFIX = "accessibilityalerts.option.";
    /**
     * Category names as stored in ignoredCategories; this order is also the order of their toggles
     * on screen.
     */
    private static final String[] CATEGORIES = {"hostile", "neutral", "player", "block", "ambient", "weather", "record"};

    public SettingsScreen(Screen parent) {
        super(parent, Minecraft.getInstance().options, Component.translatable("accessibilityalerts.settings.title"));
    }

    @Override
    protected void addOptions() {
        // Every setter below captures this config object, so changes go into whatever
        // AlertsConfig.get returned when the screen was built.
        AlertsConfig c = AlertsConfig.get();
        List<OptionInstance<?>> all = new ArrayList<>();

        all.add(bool("enabled", c.enabled, v -> c.enabled = v));
        all.add(bool("damageIndicator", c.damageIndicator, v -> c.damageIndicator = v));
        all.add(bool("soundMarkers", c.soundMarkers, v -> c.soundMarkers = v));
        all.add(bool("soundLabels", c.soundLabels, v -> c.soundLabels = v));
        all.add(bool("showDistance", c.showDistance, v -> c.showDistance = v));
        all.add(bool("hideOwnSounds", c.hideOwnSounds, v -> c.hideOwnSounds = v));
        // soundRange is truncated to an int for the slider; range then clamps that start value
        // into 4..64.
        all.add(range("soundRange", 4, 64, (int) c.soundRange, v -> c.soundRange = v,
                v -> Component.translatable("accessibilityalerts.option.blocks", v)));
        // Steps are tenths of a second, so 5..100 means 0.5..10.0 s. A stored 3.0 s starts at step
        // 30 and shows "3.0", and moving to 31 stores 3.1 s.
        all.add(range("soundSeconds", 5, 100, (int) Math.round(c.soundSeconds * 10),
                v -> c.soundSeconds = v / 10.0, v -> Component.translatable("accessibilityalerts.option.seconds", String.format("%.1f", v / 10.0))));
        all.add(range("maxSoundMarkers", 1, 16, c.maxSoundMarkers, v -> c.maxSoundMarkers = v, v -> Component.literal(String.valueOf(v))));

        // Each category gets its own toggle; switching it off adds the category to the ignored ones.
        for (String category : CATEGORIES) {
            all.add(OptionInstance.createBoolean(PREFIX + "category." + category,
                    OptionInstance.cachedConstantTooltip(Component.translatable(PREFIX + "category.tooltip")),
                    !c.ignoredCategories.contains(category),
                    v -> {
                        // The category is removed first and re-added only when switched off, so
                        // repeated off toggles do not add it twice.
                        c.ignoredCategories.remove(category);
                        if (!v) {
                            c.ignoredCategories.add(category);
                        }
                        AlertsConfig.save();
                    }));
        }

        all.add(bool("dangerMarkers", c.dangerMarkers, v -> c.dangerMarkers = v));
        all.add(bool("dangerOnlyHidden", c.dangerOnlyHidden, v -> c.dangerOnlyHidden = v));
        all.add(range("dangerRange", 4, 32, (int) c.dangerRange, v -> c.dangerRange = v,
                v -> Component.translatable("accessibilityalerts.option.blocks", v)));
        all.add(range("maxDangerMarkers", 1, 16, c.maxDangerMarkers, v -> c.maxDangerMarkers = v, v -> Component.literal(String.valueOf(v))));
        all.add(bool("creeperWarning", c.creeperWarning, v -> c.creeperWarning = v));
        all.add(bool("tntWarning", c.tntWarning, v -> c.tntWarning = v));

        all.add(bool("screenFlash", c.screenFlash, v -> c.screenFlash = v));
        all.add(range("ringRadius", 20, 120, c.ringRadius, v -> c.ringRadius = v, v -> Component.literal(v + " px")));
        // Percent steps: 50..200 maps to a hudScale of 0.5..2.0, so step 125 stores 1.25.
        all.add(range("hudScale", 50, 200, (int) Math.round(c.hudScale * 100), v -> c.hudScale = v / 100.0, v -> Component.literal(v + "%")));
        // 0..100 maps to 0.0..1.0; AlertHud multiplies this by 255 to get the label background
        // alpha.
        all.add(range("backgroundOpacity", 0, 100, (int) Math.round(c.backgroundOpacity * 100), v -> c.backgroundOpacity = v / 100.0, v -> Component.literal(v + "%")));
        // Adds the collected options to the screen's option list in the order they were gathered
        // above.
        list.addSmall(all.toArray(new OptionInstance<?>[0]));
    }

    /**
     * A boolean toggle whose caption and tooltip keys come from PREFIX plus key; each change runs
     * the setter, then saves the whole config.
     */
    private static OptionInstance<Boolean> bool(String key, boolean value, Consumer<Boolean> setter) {
        return OptionInstance.createBoolean(PREFIX + key,
                OptionInstance.cachedConstantTooltip(Component.translatable(PREFIX + key + ".tooltip")), value, v -> {
                    setter.accept(v);
                    AlertsConfig.save();
                });
    }

    /**
     * An integer slider; the initial value is clamped into {@code [min, max]}.
     */
    private static OptionInstance<Integer> range(String key, int min, int max, int value, Consumer<Integer> setter,
            IntFunction<Component> label) {
        // The caption shows the label function's text for the current step in the game's standard
        // caption-and-value format. Clamping affects only the slider, so a stored maxSoundMarkers
        // of 20 shows as 16 and stays 20 in the config until the slider is moved.
        return new OptionInstance<>(PREFIX + key,
                OptionInstance.cachedConstantTooltip(Component.translatable(PREFIX + key + ".tooltip")),
                (caption, v) -> Options.genericValueLabel(caption, label.apply(v)),
                new OptionInstance.IntRange(min, max), Math.max(min, Math.min(max, value)), v -> {
                    setter.accept(v);
                    AlertsConfig.save();
                });
    }

}
