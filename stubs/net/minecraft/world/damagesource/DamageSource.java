package net.minecraft.world.damagesource;

import net.minecraft.world.phys.Vec3;

/**
 * Stand-in (stubs/) for the game's damage source: where the hit came from, or null.
 */
public class DamageSource {
    private final Vec3 sourcePosition;

    public DamageSource(Vec3 sourcePosition) {
        this.sourcePosition = sourcePosition;
    }

    public Vec3 getSourcePosition() {
        return sourcePosition;
    }
}
