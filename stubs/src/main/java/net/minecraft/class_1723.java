// Stand-in for Minecraft's InventoryMenu: the menu a player has open when no container is open, id 0.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(null, 0);
        // The game puts crafting and armour slots first, so the inventory starts at slot 9 there.
        addStandardInventorySlots(inventory, 8, 84);
    }
}
