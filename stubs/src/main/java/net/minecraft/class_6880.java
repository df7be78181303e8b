// Stand-in for Minecraft's Holder: a registered value, and its Reference kind.
package net.minecraft;

public interface class_6880<T> {

    record class_6883<T>(T comp_349) implements class_6880<T> {
    }
}
