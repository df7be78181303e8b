// Stand-in for Minecraft's loot context parameter: a typed key.
package net.minecraft;

public final class class_169<T> {
}
