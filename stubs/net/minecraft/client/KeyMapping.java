package net.minecraft.client;

/**
 * Stand-in (stubs/) for the game's key mapping: it counts presses until they are consumed.
 */
public class KeyMapping {
    public enum Category { MISC }

    private final String name;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What the game does when the bound key goes down. */
    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
