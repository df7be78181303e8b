// Stand-in for Minecraft's TransportItemsBetweenContainers: a copper golem putting its carried item into a container.
package net.minecraft;

public class class_11568 {
    /** Puts the mob's item into the first empty slot; returns what is left in its hand. */
    public static class_1799 method_72443(class_1314 mob, class_1263 container) {
        class_1799 carried = mob.getMainHandItem();
        for (int slot = 0; slot < container.method_5439(); slot++) {
            if (container.method_5438(slot).method_7960()) {
                container.method_5447(slot, carried);
                return class_1799.field_8037;
            }
        }
        return carried;
    }
}
