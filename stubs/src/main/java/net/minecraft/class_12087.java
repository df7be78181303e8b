// Stand-in for Minecraft's Permission: a permission level.
package net.minecraft;

public record class_12087(int level) {
}
