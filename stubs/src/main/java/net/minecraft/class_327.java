// Stand-in for Minecraft's Font: the stand-in records text instead of drawing it, so it needs no glyphs.
package net.minecraft;

public class class_327 {
}
