// Stand-in for Minecraft's ChestBlock: finds the container of a chest, joining a neighbouring chest of the same type.
package net.minecraft;

public class class_2281 extends class_2248 {
    /** A chest of the same type one block west or east makes a double chest, the western half first. */
    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 level, class_2338 pos, boolean ignoreBlocked) {
        // Ignores state and ignoreBlocked, which the game uses.
        if (!(level.getBlockEntity(pos) instanceof class_2595 chest)) return null;
        for (int dx : new int[]{-1, 1}) {
            if (level.getBlockEntity(pos.offset(dx, 0, 0)) instanceof class_2595 other && other.method_11017() == chest.method_11017()) {
                return dx < 0 ? new class_1258(other, chest) : new class_1258(chest, other);
            }
        }
        return chest;
    }
}
