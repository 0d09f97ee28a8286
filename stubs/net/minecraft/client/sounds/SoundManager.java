package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/**
 * Stand-in (stubs/) for the game's sound manager: no audio, it only tells its listeners what it plays.
 */
public class SoundManager {
    private final List<SoundEventListener> listeners = new ArrayList<>();

    public void addListener(SoundEventListener listener) {
        listeners.add(listener);
    }

    public void play(SoundInstance sound, WeighedSoundEvents events) {
        listeners.forEach(l -> l.onPlaySound(sound, events));
    }
}
