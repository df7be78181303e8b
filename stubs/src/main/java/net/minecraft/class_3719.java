// Stand-in for Minecraft's BarrelBlockEntity: 27 slots, saved with the block entity.
package net.minecraft;

public class class_3719 extends class_2621 {
    private class_2371<class_1799> field_16410 = class_2371.method_10213(27, class_1799.field_8037);

    public class_3719(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected class_2371<class_1799> method_11282() {
        return field_16410;
    }

    /**
     * Items load with no loot-table check, unlike Minecraft's barrel.
     */
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
    }

    protected void method_11007(class_11372 output) {
        super.method_11007(output);
    }
}
