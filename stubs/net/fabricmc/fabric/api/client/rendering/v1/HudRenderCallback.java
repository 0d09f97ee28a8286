package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Stand-in (stubs/) for Fabric API's HUD render event, fired once a frame.
 */
@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(handlers -> (graphics, delta) -> handlers.forEach(h -> h.onHudRender(graphics, delta)));

    void onHudRender(GuiGraphics graphics, DeltaTracker tickCounter);
}
