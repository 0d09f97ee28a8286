package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

/**
 * Stand-in (stubs/) for the game's listener to the sounds it plays.
 */
public interface SoundEventListener {
    void onPlaySound(SoundInstance sound, WeighedSoundEvents events);
}
