package net.minecraft.world.entity;

/**
 * Stand-in (stubs/) for the game's mob; aggressive is set by the example.
 */
public class Mob extends LivingEntity {
    public boolean aggressive;

    public Mob(String name) {
        super(name);
    }

    public boolean isAggressive() {
        return aggressive;
    }
}
