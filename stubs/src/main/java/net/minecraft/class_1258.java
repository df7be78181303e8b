// Stand-in for Minecraft's CompoundContainer: a double chest, two containers seen as one.
package net.minecraft;

/**
 * Unlike the game's compound container, method_5437 is not passed on to the halves, so it stays
 * true.
 */
public class class_1258 implements class_1263 {
    public final class_1263 field_5769;
    public final class_1263 field_5771;

    public class_1258(class_1263 first, class_1263 second) {
        field_5769 = first;
        field_5771 = second;
    }

    public int method_5439() {
        return field_5769.method_5439() + field_5771.method_5439();
    }

    public class_1799 method_5438(int slot) {
        int size = field_5769.method_5439();
        return slot < size ? field_5769.method_5438(slot) : field_5771.method_5438(slot - size);
    }

    public void method_5447(int slot, class_1799 stack) {
        int size = field_5769.method_5439();
        if (slot < size) field_5769.method_5447(slot, stack); else field_5771.method_5447(slot - size, stack);
    }

    public void method_5431() {
        field_5769.method_5431();
        field_5771.method_5431();
    }
}
