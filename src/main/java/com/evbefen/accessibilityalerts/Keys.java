package com.evbefen.accessibilityalerts;

import net.minecraft.client.KeyMapping;

/**
 * Keybindings for toggling the alerts and opening the settings screen.
 */
public final class Keys {

    public static final String TOGGLE = "key.accessibilityalerts.toggle";
    public static final String SETTINGS = "key.accessibilityalerts.settings";

    /**
     * Null until create runs; tick checks for that.
     */
    public static KeyMapping toggle;
    public static KeyMapping settings;

    private Keys() {
    }

    /**
     * Creates the keybindings, only once.
     */
    public static void create() {
        // Repeat calls keep the first mappings, so the instances that were registered stay the
        // ones tick reads.
        if (toggle != null) {
            return;
        }
        toggle = Compat.createKey(TOGGLE);
        settings = Compat.createKey(SETTINGS);
    }
}
