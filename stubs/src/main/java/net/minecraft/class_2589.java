// Stand-in for Minecraft's BrewingStandBlockEntity: 3 bottle slots, an ingredient and fuel, saved with the block entity.
package net.minecraft;

public class class_2589 extends class_2624 {
    private class_2371<class_1799> field_11882 = class_2371.method_10213(5, class_1799.field_8037);

    public class_2589(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected class_2371<class_1799> method_11282() {
        return field_11882;
    }

    /** A bottle slot takes one bottle, into an empty slot; the ingredient and fuel slots take any item here. */
    public boolean method_5437(int slot, class_1799 stack) {
        // The game also checks the item: an ingredient, blaze powder, or a potion or bottle.
        return slot >= 3 || field_11882.get(slot).method_7960();
    }

    protected void method_11014(class_11368 input) {
        super.method_11014(input);
    }

    protected void method_11007(class_11372 output) {
        super.method_11007(output);
    }
}
