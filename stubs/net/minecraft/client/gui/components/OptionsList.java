package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.OptionInstance;

/**
 * Stand-in (stubs/) for the list of option widgets on an options screen.
 */
public class OptionsList {
    public final List<OptionInstance<?>> options = new ArrayList<>();

    public void addSmall(OptionInstance<?>... added) {
        options.addAll(Arrays.asList(added));
    }
}
