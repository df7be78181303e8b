// Stand-in for Minecraft's WorldlyContainer: a container with sided access (no sides are needed here).
package net.minecraft;

public interface class_1278 extends class_1263 {
}
