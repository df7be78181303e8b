// Stand-in for Minecraft's BrewingStandMenu: 3 bottle slots, ingredient and fuel, the player's inventory, and the brewing data.
package net.minecraft;

public class class_1708 extends class_1703 {
    private final class_1263 field_7788;

    public class_1708(int containerId, class_1661 inventory, class_1263 container, class_3913 brewingData) {
        super(class_3917.BREWING_STAND, containerId);
        this.field_7788 = container;
        // Plain slots take any item; the game's brewing slots accept only bottles, ingredients or
        // fuel.
        method_7621(new class_1735(container, 0, 56, 51));
        method_7621(new class_1735(container, 1, 79, 58));
        method_7621(new class_1735(container, 2, 102, 51));
        method_7621(new class_1735(container, 3, 79, 17));
        method_7621(new class_1735(container, 4, 17, 17));
        method_17360(brewingData);
        addStandardInventorySlots(inventory, 8, 84);
    }
}
