// Stand-in for Minecraft's ChestMenu: rows of 9 container slots, then the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 field_17495;

    public class_1707(class_3917<?> menuType, int containerId, class_1661 inventory, class_1263 container, int rows) {
        // Unlike the game, this neither checks the container size nor calls startOpen.
        super(menuType, containerId);
        this.field_17495 = container;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                method_7621(new class_1735(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        addStandardInventorySlots(inventory, 8, 31 + rows * 18);
    }
}
