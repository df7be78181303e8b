// Stand-in for Minecraft's HasCustomInventoryScreen: an entity with its own inventory screen.
package net.minecraft;

public interface class_7248 {
}
