package net.minecraft.world.entity;

/**
 * Stand-in (stubs/) for the game's marker of mobs that attack only when angered.
 */
public interface NeutralMob {
}
