// Stand-in for Minecraft's ChatFormatting: GREEN, DARK_GRAY and GRAY.
package net.minecraft;

public enum class_124 {
    field_1060,
    field_1063,
    field_1080
}
