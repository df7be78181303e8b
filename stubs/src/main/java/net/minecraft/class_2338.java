// Stand-in for Minecraft's BlockPos: a block's position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 offset(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }
}
