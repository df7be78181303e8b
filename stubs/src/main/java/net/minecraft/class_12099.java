// Stand-in for Minecraft's Permissions: the admins' level.
package net.minecraft;

public final class class_12099 {
    public static final class_12087 field_63211 = new class_12087(3);
}
