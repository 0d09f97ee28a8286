package net.minecraft.world.entity;

/**
 * Stand-in (stubs/) for the game's living entity, the class whose damage handling the mod's mixin
 * watches (no mixin is applied here).
 */
public class LivingEntity extends Entity {
    public LivingEntity(String name) {
        super(name);
    }
}
