// Stand-in for Minecraft's ShulkerBoxMenu: 3 rows of 9 container slots, then the player's inventory.
package net.minecraft;

public class class_1733 extends class_1703 {
    private final class_1263 field_7867;

    public class_1733(int containerId, class_1661 inventory, class_1263 container) {
        super(class_3917.SHULKER_BOX, containerId);
        this.field_7867 = container;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Plain slots here accept shulker boxes, which the game's refuse.
                method_7621(new class_1735(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        addStandardInventorySlots(inventory, 8, 84);
    }
}
