// Stand-in for Minecraft's ServerboundContainerSlotStateChangedPacket: a slot's new state sent by a screen.
package net.minecraft;

public record class_8875(int comp_1998, int comp_1999, boolean comp_2000) {
}
