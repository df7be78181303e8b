// Stand-in for Minecraft's ServerPlayer: a player on the server, its connection and client, and opening menus.
package net.minecraft;

import java.util.function.IntFunction;

public class class_3222 extends class_1657 {
    public class_3244 connection;
    /** The client playing as this player, or null. */
    public class_310 client;
    private int containerCounter;

    public class_3222(class_1937 level) {
        super(level);
    }

    /** Opens a menu on the server and the same kind of menu, with the same id, on the player's client. */
    public <T extends class_1703> T openMenu(IntFunction<T> factory) {
        containerCounter = containerCounter % 100 + 1;
        T menu = factory.apply(containerCounter);
        // The previous menu is replaced without being closed, unlike the game.
        field_7512 = menu;
        if (client != null) {
            client.openMenu(menu);
        }
        return menu;
    }
}
