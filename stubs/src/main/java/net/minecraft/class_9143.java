// Stand-in for Minecraft's StreamMemberEncoder: a value that writes itself to a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9143<B, T> {
    void encode(T value, B buf);
}
