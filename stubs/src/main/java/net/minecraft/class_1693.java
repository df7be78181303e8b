// Stand-in for Minecraft's AbstractMinecartContainer: a chest minecart (27 slots) or hopper minecart (5), saved with the entity.
package net.minecraft;

public class class_1693 extends class_1688 implements class_7265 {
    private class_2371<class_1799> field_7735;

    public class_1693(class_1299<?> type, class_1937 level) {
        super(type, level);
        field_7735 = class_2371.method_10213(type == class_1299.HOPPER_MINECART ? 5 : 27, class_1799.field_8037);
    }

    public class_2371<class_1799> getItemStacks() {
        return field_7735;
    }

    /**
     * Only stores the stack; the game's version first unpacks any pending loot table.
     */
    public void method_5447(int slot, class_1799 stack) {
        field_7735.set(slot, stack);
    }

    protected void method_5652(class_11372 output) {
        output.putStacks("Items", field_7735);
    }

    protected void method_5749(class_11368 input) {
        input.readStacks("Items", field_7735);
    }
}
