package com.evbefen.accessibilityalerts;

import com.evbefen.accessibilityalerts.alert.AlertHud;
import com.evbefen.accessibilityalerts.alert.Draw;
import com.evbefen.accessibilityalerts.alert.SoundAlerts;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix3x2fStack;

/**
 * Game calls that are version dependent (key mappings, screens, HUD visibility, overlay messages,
 * entity state) are funnelled through this class so the rest of the mod stays unchanged.
 */
public final class Compat {

    /**
     * The sound manager that the listener was added to.
     */
    private static SoundManager listenedSounds;

    private Compat() {
    }

    public static KeyMapping createKey(String name) {
        // Starts unbound, so the player picks a key in the controls menu.
        return new KeyMapping(name, InputConstants.UNKNOWN.getValue(), KeyMapping.Category.MISC);
    }

    public static Screen currentScreen(Minecraft mc) {
        return mc.gui.screen();
    }

    public static void setScreen(Minecraft mc, Screen screen) {
        mc.gui.setScreen(screen);
    }

    public static boolean hudHidden(Minecraft mc) {
        return mc.gui.hud.isHidden();
    }

    public static void overlayMessage(Player player, Component message) {
        player.sendOverlayMessage(message);
    }

    public static Screen createSettingsScreen(Screen parent) {
        return new SettingsScreen(parent);
    }

    /**
     * One HUD frame, for both loaders' render hooks.
     */
    public static void renderHud(GuiGraphics graphics, DeltaTracker delta) {
        AlertHud.render(draw(graphics), delta.getGameTimeDeltaPartialTick(true));
    }

    private static Draw draw(GuiGraphics graphics) {
        Minecraft mc = Minecraft.getInstance();
        Matrix3x2fStack pose = graphics.pose();
        return new Draw() {
            @Override
            public int width() {
                return graphics.guiWidth();
            }

            @Override
            public int height() {
                return graphics.guiHeight();
            }

            @Override
            public void fill(int x1, int y1, int x2, int y2, int color) {
                graphics.fill(x1, y1, x2, y2, color);
            }

            @Override
            public void text(Component text, int x, int y, int color) {
                graphics.drawString(mc.font, text, x, y, color);
            }

            @Override
            public int textWidth(Component text) {
                return mc.font.width(text);
            }

            @Override
            public void push() {
                pose.pushMatrix();
            }

            @Override
            public void pop() {
                pose.popMatrix();
            }

            @Override
            public void translate(float x, float y) {
                pose.translate(x, y);
            }

            @Override
            public void rotate(float radians) {
                pose.rotate(radians);
            }

            @Override
            public void scale(float factor) {
                pose.scale(factor, factor);
            }
        };
    }

    /**
     * Hands every sound the game plays to {@link SoundAlerts}. The loaders construct the mod before
     * the game builds its sound manager, so each tick calls this and the listener is added once the
     * manager exists.
     */
    public static void listenToSounds(Minecraft mc) {
        SoundManager sounds = mc.getSoundManager();
        if (sounds == null || sounds == listenedSounds) {
            return;
        }
        listenedSounds = sounds;
        sounds.addListener((sound, events) -> SoundAlerts.onSound(sound.getLocation().toString(), events.getSubtitle(),
                sound.getSource().getName(), sound.getX(), sound.getY(), sound.getZ(), sound.isRelative(),
                sound.getAttenuation() == SoundInstance.Attenuation.NONE));
    }

    /**
     * The primed TNT fuse, or {@code -1} when the entity is not primed TNT.
     */
    public static int tntFuse(Entity entity) {
        // Returns -1 rather than 0, so it cannot be mistaken for a fuse that has run out.
        return entity instanceof PrimedTnt tnt ? tnt.getFuse() : -1;
    }

    /**
     * The swell of a creeper (it grows before exploding), or 0.
     */
    public static float creeperSwell(Entity entity, float partialTick) {
        return entity instanceof Creeper creeper ? creeper.getSwelling(partialTick) : 0.0F;
    }

    /**
     * Whether the entity is hostile: angry endermen, neutral mobs only when aggressive, and enemies.
     */
    public static boolean isHostile(Entity entity) {
        // Endermen are checked first because they are neutral mobs, yet a creepy one counts as
        // hostile even when it is not aggressive.
        Boolean enderman = Endermen.isAngry(entity);
        if (enderman != null) {
            return enderman;
        }
        // A neutral mob that is also an Enemy counts only while aggressive, since this returns
        // before the Enemy check.
        if (entity instanceof NeutralMob) {
            return entity instanceof Mob mob && mob.isAggressive();
        }
        return entity instanceof Enemy;
    }
}
