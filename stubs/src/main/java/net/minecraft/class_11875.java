// Stand-in for Minecraft's CursorType.
package net.minecraft;

public record class_11875(String name) {
}
