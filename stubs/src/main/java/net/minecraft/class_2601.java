// Stand-in for Minecraft's DispenserBlockEntity (droppers too): 9 slots, and adding a stack to the first free ones.
package net.minecraft;

public class class_2601 extends class_2621 {
    private class_2371<class_1799> field_11945 = class_2371.method_10213(9, class_1799.field_8037);

    public class_2601(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected class_2371<class_1799> method_11282() {
        return field_11945;
    }

    /** Fills empty slots and tops up matching stacks in slot order; returns what did not fit. */
    public class_1799 method_11075(class_1799 stack) {
        int max = stack.method_7914();
        for (int slot = 0; slot < field_11945.size(); slot++) {
            class_1799 slotStack = field_11945.get(slot);
            if (slotStack.method_7960() || class_1799.method_31577(stack, slotStack)) {
                int moved = Math.min(stack.method_7947(), max - slotStack.method_7947());
                if (moved > 0) {
                    if (slotStack.method_7960()) {
                        method_5447(slot, stack.method_7971(moved));
                    } else {
                        stack.method_7934(moved);
                        slotStack.method_7933(moved);
                    }
                }
                if (stack.method_7960()) break;
            }
        }
        return stack;
    }

    protected void method_11014(class_11368 input) {
        super.method_11014(input);
    }

    protected void method_11007(class_11372 output) {
        super.method_11007(output);
    }
}
