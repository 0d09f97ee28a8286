package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in (stubs/) for the game's lit TNT; the fuse counts ticks left.
 */
public class PrimedTnt extends Entity {
    public int fuse = 80;

    public PrimedTnt() {
        super("Primed TNT");
    }

    public int getFuse() {
        return fuse;
    }
}
