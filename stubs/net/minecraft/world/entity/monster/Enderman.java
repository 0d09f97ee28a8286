package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;

/**
 * Stand-in (stubs/) for the game's enderman; creepy is set while a player stares at it.
 */
public class Enderman extends Mob implements NeutralMob, Enemy {
    public boolean creepy;

    public Enderman() {
        super("Enderman");
    }

    public boolean isCreepy() {
        return creepy;
    }
}
