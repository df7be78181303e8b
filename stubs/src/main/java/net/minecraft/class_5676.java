// Stand-in for Minecraft's CycleButton: pressing it moves to the next value and reports the change.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueText;
    private final class_5678<T> onValueChange;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, class_5677<T> builder, class_5678<T> onValueChange) {
        // The height is dropped, and the tooltip is made once from the initial value, whereas
        // Minecraft's CycleButton remakes it for each new value.
        super(x, y, width, builder.tooltip == null ? null : builder.tooltip.apply(builder.initial));
        this.label = label;
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.onValueChange = onValueChange;
        this.value = builder.initial;
    }

    public static class_5677<Boolean> method_32614(boolean initial) {
        return new class_5677<Boolean>(on -> class_2561.method_43471(on ? "options.on" : "options.off"), initial).method_32620(List.of(true, false));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueText, T initial) {
        return new class_5677<>(valueText, initial);
    }

    public List<class_2561> getValueTexts() {
        return values.stream().map(valueText).toList();
    }

    public class_2561 getMessage() {
        return class_2561.method_43470(label.getString() + ": ").method_10852(valueText.apply(value));
    }

    /**
     * Always steps forward; Minecraft steps back when Shift is held.
     */
    public void onPress() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.onValueChange(this, value);
    }

    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueText;
        private final T initial;
        private List<T> values = new ArrayList<>();
        private Function<T, class_7919> tooltip;

        class_5677(Function<T, class_2561> valueText, T initial) {
            this.valueText = valueText;
            this.initial = initial;
        }

        public class_5677<T> method_32620(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public class_5677<T> method_32618(Function<T, class_7919> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5678<T> onValueChange) {
            return new class_5676<>(x, y, width, height, label, this, onValueChange);
        }
    }
}
