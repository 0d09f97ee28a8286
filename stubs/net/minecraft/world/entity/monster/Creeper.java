package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;

/**
 * Stand-in (stubs/) for the game's creeper; swell runs from 0 to 1 before it explodes.
 */
public class Creeper extends Mob implements Enemy {
    public float swell;

    public Creeper() {
        super("Creeper");
    }

    public float getSwelling(float partialTick) {
        return swell;
    }
}
