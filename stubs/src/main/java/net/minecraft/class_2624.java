// Stand-in for Minecraft's BaseContainerBlockEntity: a block entity whose items make its container.
package net.minecraft;

public abstract class class_2624 extends class_2586 implements class_1263 {
    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract class_2371<class_1799> method_11282();

    public int method_5439() {
        return method_11282().size();
    }

    public class_1799 method_5438(int slot) {
        return method_11282().get(slot);
    }

    /**
     * Sets the slot without clamping the stack to the slot's limit, as Minecraft does.
     */
    public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
    }

    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        input.readStacks("Items", method_11282());
    }

    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        output.putStacks("Items", method_11282());
    }
}
