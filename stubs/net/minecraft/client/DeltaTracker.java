package net.minecraft.client;

/**
 * Stand-in (stubs/) for the game's frame timer: how far the frame is between two ticks.
 */
@FunctionalInterface
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
