// Stand-in for Minecraft's SimpleContainer: a plain container of a fixed size.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> items;

    public class_1277(int size) {
        items = class_2371.method_10213(size, class_1799.field_8037);
    }

    public int method_5439() {
        return items.size();
    }

    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
    }

    /**
     * Does nothing here; the game's SimpleContainer notifies listeners.
     */
    public void method_5431() {
    }
}
