// Stand-in for Minecraft's Hopper: a container that moves items.
package net.minecraft;

public interface class_2615 extends class_1263 {
}
