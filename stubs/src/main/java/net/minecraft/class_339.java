// Stand-in for Minecraft's AbstractWidget: a pressable widget with bounds, a message and a tooltip.
package net.minecraft;

public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    private final class_7919 tooltip;

    protected class_339(int x, int y, int width, class_7919 tooltip) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.tooltip = tooltip;
    }

    public abstract class_2561 getMessage();

    public abstract void onPress();

    public class_7919 getTooltip() {
        return tooltip;
    }

    public void render(class_332 graphics) {
        graphics.method_27534(null, getMessage(), x + width / 2, y, -1);
    }
}
