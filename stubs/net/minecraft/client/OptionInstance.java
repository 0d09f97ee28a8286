package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/**
 * Stand-in (stubs/) for one option of an options screen: a value within its range, set as a click
 * or slider would, which hands the new value to the option's consumer.
 */
public class OptionInstance<T> {
    private final String key;
    private final TooltipSupplier<T> tooltip;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String key, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values,
            T initialValue, Consumer<T> onValueUpdate) {
        this.key = key;
        this.tooltip = tooltip;
        this.toString = toString;
        this.values = values;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> createBoolean(String key, TooltipSupplier<Boolean> tooltip, boolean initialValue,
            Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(key, tooltip, (caption, v) -> Options.genericValueLabel(caption, Component.literal(v ? "ON" : "OFF")),
                v -> v, initialValue, onValueUpdate);
    }

    public static <T> TooltipSupplier<T> cachedConstantTooltip(Component tooltip) {
        return v -> tooltip;
    }

    public String getKey() {
        return key;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        value = values.validateValue(newValue);
        onValueUpdate.accept(value);
    }

    /** The caption with the value, as the button or slider shows it. */
    public Component getMessage() {
        return toString.toString(Component.translatable(key), value);
    }

    public Component getTooltip() {
        return tooltip.apply(value);
    }

    @FunctionalInterface
    public interface TooltipSupplier<T> {
        Component apply(T value);
    }

    @FunctionalInterface
    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    @FunctionalInterface
    public interface ValueSet<T> {
        T validateValue(T value);
    }

    /** A slider's whole numbers from min to max. */
    public record IntRange(int min, int max) implements ValueSet<Integer> {
        @Override
        public Integer validateValue(Integer value) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
