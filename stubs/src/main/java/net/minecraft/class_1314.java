// Stand-in for Minecraft's PathfinderMob: a mob holding an item in its hand, such as a copper golem.
package net.minecraft;

public class class_1314 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037;

    public class_1314(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    public class_1799 getMainHandItem() {
        return mainHand;
    }

    public void setMainHandItem(class_1799 stack) {
        mainHand = stack;
    }
}
