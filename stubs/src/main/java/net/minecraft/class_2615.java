// Stand-in for Minecraft's Hopper: the container interface that hoppers implement.
package net.minecraft;

/**
 * Empty here; the game's interface also declares the hopper's position getters.
 */
public interface class_2615 extends class_1263 {
}
