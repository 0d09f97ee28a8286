package com.evbefen.accessibilityalerts;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enderman;

/**
 * Identifies angry endermen.
 */
final class Endermen {

    private Endermen() {
    }

    /**
     * Whether the entity is an enderman that is creepy or aggressive, {@code null} when it is
     * not an enderman.
     */
    static Boolean isAngry(Entity entity) {
        // Returns null, not false, so the caller can tell a calm enderman from a non-enderman and
        // fall through to the other checks.
        return entity instanceof Enderman enderman ? enderman.isCreepy() || enderman.isAggressive() : null;
    }
}
