package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in (stubs/) for the game client: the one instance, its options, GUI, font, window, sound
 * manager, and the world and player while one is joined.
 */
public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final Window window;
    private SoundManager soundManager;
    public ClientLevel level;
    public Player player;

    public Minecraft(Window window) {
        instance = this;
        this.window = window;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** Null until the game builds it, after the mods are constructed. */
    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void createSoundManager() {
        soundManager = new SoundManager();
    }
}
