// Stand-in for Minecraft's BlockEntity: type, position, state and level; saving, loading and item components.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 state;
    protected class_1937 field_11863;
    /** Set by setChanged, so the host can see that the block entity needs saving. */
    public boolean changed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return state;
    }

    /**
     * Only sets a flag here; the game also marks the chunk as unsaved and updates comparators.
     */
    public void method_5431() {
        changed = true;
    }

    protected void method_11014(class_11368 input) {
    }

    protected void method_11007(class_11372 output) {
    }

    protected void method_57568(class_9473 components) {
    }

    protected void method_57567(class_9323.class_9324 builder) {
    }

    public void saveWithoutMetadata(class_11372 output) {
        method_11007(output);
    }

    public void loadWithComponents(class_11368 input) {
        method_11014(input);
    }

    /** Placing a block item hands its components to the new block entity. */
    public void applyComponentsFromItemStack(class_1799 stack) {
        method_57568(stack);
    }
}
