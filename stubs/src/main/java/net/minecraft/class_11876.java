// Stand-in for Minecraft's CursorTypes: the pointing hand.
package net.minecraft;

public final class class_11876 {
    public static final class_11875 field_62455 = new class_11875("pointing_hand");
}
