// Stand-in for Minecraft's Player: inventory, open menu and game mode.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;
    /** The host switches the player into spectator mode with this. */
    public boolean spectator;

    protected class_1657(class_1937 level) {
        super(class_1299.PLAYER, level);
        field_7512 = new class_1723(inventory);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return spectator;
    }
}
