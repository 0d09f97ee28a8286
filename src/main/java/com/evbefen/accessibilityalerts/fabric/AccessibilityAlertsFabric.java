package com.evbefen.accessibilityalerts.fabric;

import com.evbefen.accessibilityalerts.AccessibilityAlerts;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class AccessibilityAlertsFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Runs only on the client; Fabric's config directory is passed to the shared initializer.
        AccessibilityAlerts.init(FabricLoader.getInstance().getConfigDir());
    }
}
