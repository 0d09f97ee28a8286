package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/**
 * Stand-in (stubs/) for one playing sound: its id, category, place, whether that place is relative
 * to the listener, and how it fades with distance (NONE: heard everywhere alike).
 */
public class SoundInstance {
    public enum Attenuation { NONE, LINEAR }

    private final ResourceLocation location;
    private final SoundSource source;
    private final double x;
    private final double y;
    private final double z;
    private final boolean relative;
    private final Attenuation attenuation;

    public SoundInstance(ResourceLocation location, SoundSource source, double x, double y, double z, boolean relative,
            Attenuation attenuation) {
        this.location = location;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.relative = relative;
        this.attenuation = attenuation;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public SoundSource getSource() {
        return source;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public boolean isRelative() {
        return relative;
    }

    public Attenuation getAttenuation() {
        return attenuation;
    }
}
