package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Stand-in (stubs/) for the game's options: the field of view and the key mappings the game knows.
 */
public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", v -> null, (caption, v) -> caption,
            new OptionInstance.IntRange(30, 110), 70, v -> { });

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public static Component genericValueLabel(Component caption, Component value) {
        return caption.copy().append(": ").append(value);
    }
}
