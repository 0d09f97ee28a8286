package com.evbefen.accessibilityalerts.alert;

/**
 * Monotonic millisecond clock shared by the alert systems.
 */
final class Clock {

    private Clock() {
    }

    static long millis() {
        // Uses nanoTime, not wall time, so a system clock change cannot stretch or cut fades; only
        // differences between readings mean anything.
        return System.nanoTime() / 1_000_000L;
    }
}
