package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Stand-in (stubs/) for the game's player: a yaw, an eye height and the last overlay message.
 */
public class Player extends LivingEntity {
    public float yaw;
    public Component overlayMessage;

    public Player() {
        super("Player");
    }

    public float getViewYRot(float partialTick) {
        return yaw;
    }

    public double getEyeY() {
        return getY() + 1.62;
    }

    /** The stand-in world has no blocks, so nothing stands in the way. */
    public boolean hasLineOfSight(Entity entity) {
        return true;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
    }
}
