// Stand-in for Minecraft's BlockItem: the item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
}
