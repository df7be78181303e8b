// Stand-in for Minecraft's AbstractChestBoat: a boat with 27 slots, saved with the entity.
package net.minecraft;

import java.util.function.Supplier;

public class class_10256 extends class_10255 implements class_7248, class_7265 {
    private class_2371<class_1799> field_54463 = class_2371.method_10213(27, class_1799.field_8037);

    public class_10256(class_1299<? extends class_10255> type, class_1937 level, Supplier<class_1792> dropItem) {
        super(type, level, dropItem);
    }

    public class_2371<class_1799> getItemStacks() {
        return field_54463;
    }

    /**
     * Only stores the stack; the game's version first unpacks any pending loot table.
     */
    public void method_5447(int slot, class_1799 stack) {
        field_54463.set(slot, stack);
    }

    protected void method_5652(class_11372 output) {
        output.putStacks("Items", field_54463);
    }

    protected void method_5749(class_11368 input) {
        input.readStacks("Items", field_54463);
    }
}
