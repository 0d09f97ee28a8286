package com.mojang.blaze3d.platform;

/**
 * Stand-in (stubs/) for the game's input key codes; only the unbound key.
 */
public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
