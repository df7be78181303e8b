// Stand-in for Minecraft's Item: a kind of item, stacking up to 64.
package net.minecraft;

public class class_1792 {
    /**
     * Every item stacks to 64 here; in the game tools stack to 1.
     */
    public int getDefaultMaxStackSize() {
        return 64;
    }
}
