package com.evbefen.accessibilityalerts;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

/**
 * Game calls that are version dependent (key mappings, screens, HUD visibility, overlay messages,
 * entity state) are funnelled through this class so the rest of the mod stays unchanged.
 */
public final class Compat {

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
