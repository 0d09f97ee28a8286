/*
 * Wires the mod into NeoForge on the client only. The constructor initializes the core with the
 * loader's config directory and offers the settings screen as the mod's config screen. It
 * registers both keybindings on the mod bus and forwards post-tick and post-GUI-render events to
 * the shared tick and HUD code.
 */
package com.evbefen.accessibilityalerts;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge entrypoint; only wiring, everything else is in {@link AccessibilityAlerts}.
 */
@Mod(value = AccessibilityAlerts.MOD_ID, dist = Dist.CLIENT)
public final class AccessibilityAlertsNeoForge {

    public AccessibilityAlertsNeoForge(IEventBus modBus, ModContainer container) {
        // Runs first so that Keys.toggle and Keys.settings exist before the key registration
        // listener below reads them.
        AccessibilityAlerts.init(FMLPaths.CONFIGDIR.get());
        container.registerExtensionPoint(IConfigScreenFactory.class, (mod, parent) -> Compat.createSettingsScreen(parent));
        modBus.addListener(RegisterKeyMappingsEvent.class, event -> {
            event.register(Keys.toggle);
            event.register(Keys.settings);
        });
        // The post phase runs the mod's tick after the game's own client tick work.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> AccessibilityAlerts.tick(Minecraft.getInstance()));
        NeoForge.EVENT_BUS.addListener(RenderGuiEvent.Post.class,
                event -> Compat.renderHud(event.getGuiGraphics(), event.getPartialTick()));
    }
}
