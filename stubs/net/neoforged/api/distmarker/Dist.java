package net.neoforged.api.distmarker;

/**
 * Stand-in (stubs/) for NeoForge's physical sides.
 */
public enum Dist { CLIENT, DEDICATED_SERVER }
