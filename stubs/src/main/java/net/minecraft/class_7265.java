// Stand-in for Minecraft's ContainerEntity: an entity holding a container over its item list; canPlaceItem stays Container's default.
package net.minecraft;

public interface class_7265 extends class_1263 {
    class_2371<class_1799> getItemStacks();

    default int method_5439() {
        return getItemStacks().size();
    }

    default class_1799 method_5438(int slot) {
        return getItemStacks().get(slot);
    }

    /** As in the game, a container entity keeps nothing to mark. */
    default void method_5431() {
    }
}
