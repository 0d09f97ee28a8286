/*
 * Wires the mod into the Fabric client at startup: shared setup receives Fabric's config
 * directory, both key bindings are registered, and the shared tick and HUD handlers are hooked to
 * client events.
 */
package com.evbefen.accessibilityalerts.fabric;

import com.evbefen.accessibilityalerts.AccessibilityAlerts;
import com.evbefen.accessibilityalerts.Compat;
import com.evbefen.accessibilityalerts.Keys;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

public final class AccessibilityAlertsFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Runs before the callbacks below are registered, so no tick or HUD handler can run ahead
        // of it.
        AccessibilityAlerts.init(FabricLoader.getInstance().getConfigDir());
        KeyBindingHelper.registerKeyBinding(Keys.toggle);
        KeyBindingHelper.registerKeyBinding(Keys.settings);
        // Fires at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(AccessibilityAlerts::tick);
        HudRenderCallback.EVENT.register(Compat::renderHud);
    }
}
