package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Stand-in (stubs/) for a game screen: a title, widgets built by init, and closing.
 */
public class Screen {
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** What the game calls when it opens the screen. */
    public final void init(Minecraft minecraft) {
        init();
    }

    protected void init() {
    }

    public void onClose() {
        Minecraft.getInstance().gui.setScreen(null);
    }
}
