package com.evbefen.accessibilityalerts.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.evbefen.accessibilityalerts.Compat;

/**
 * Exposes the mod's settings screen to Mod Menu's "Configure" button.
 */
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference serves as the factory: Mod Menu passes the parent screen and opens
        // the returned settings screen.
        return Compat::createSettingsScreen;
    }
}
