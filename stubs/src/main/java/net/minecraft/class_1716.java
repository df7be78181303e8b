// Stand-in for Minecraft's DispenserMenu: 3 by 3 container slots, then the player's inventory.
package net.minecraft;

public class class_1716 extends class_1703 {
    public final class_1263 field_7806;

    public class_1716(int containerId, class_1661 inventory, class_1263 container) {
        // Unlike the game, this neither checks the container size nor calls startOpen.
        super(class_3917.GENERIC_3x3, containerId);
        this.field_7806 = container;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                method_7621(new class_1735(container, column + row * 3, 62 + column * 18, 17 + row * 18));
            }
        }
        addStandardInventorySlots(inventory, 8, 84);
    }
}
