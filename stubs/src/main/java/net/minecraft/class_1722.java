// Stand-in for Minecraft's HopperMenu: 5 container slots, then the player's inventory.
package net.minecraft;

public class class_1722 extends class_1703 {
    private final class_1263 field_7826;

    public class_1722(int containerId, class_1661 inventory, class_1263 container) {
        // Skips the game's size check and startOpen call.
        super(class_3917.HOPPER, containerId);
        this.field_7826 = container;
        for (int column = 0; column < 5; column++) {
            method_7621(new class_1735(container, column, 44 + column * 18, 20));
        }
        addStandardInventorySlots(inventory, 8, 51);
    }
}
