// Stand-in for Minecraft's AbstractBoat.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_10255 extends class_1297 {
    /** The stand-in has no drops, so the boat's item is not kept. */
    protected class_10255(class_1299<? extends class_10255> type, class_1937 level, Supplier<class_1792> dropItem) {
        // The dropItem supplier is dropped here.
        super(type, level);
    }
}
