// Stand-in for Minecraft's AbstractBoat: a boat and the item it drops.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_10255 extends class_1297 {
    private final Supplier<class_1792> dropItem;

    protected class_10255(class_1299<? extends class_10255> type, class_1937 level, Supplier<class_1792> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    public class_1792 getDropItem() {
        return dropItem.get();
    }
}
