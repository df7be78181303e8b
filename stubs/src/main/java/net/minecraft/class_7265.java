// Stand-in for Minecraft's ContainerEntity: an entity holding a container; canPlaceItem stays Container's default.
package net.minecraft;

public interface class_7265 extends class_1263 {
}
