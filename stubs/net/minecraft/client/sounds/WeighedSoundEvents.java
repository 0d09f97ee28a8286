package net.minecraft.client.sounds;

import net.minecraft.network.chat.Component;

/**
 * Stand-in (stubs/) for a registered sound event, of which the mod reads the subtitle (null: none).
 */
public class WeighedSoundEvents {
    private final Component subtitle;

    public WeighedSoundEvents(Component subtitle) {
        this.subtitle = subtitle;
    }

    public Component getSubtitle() {
        return subtitle;
    }
}
