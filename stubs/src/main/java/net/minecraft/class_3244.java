// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection on the server.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.connection = this;
    }

    /** The game applies this packet to a crafter's slots only; the stand-in has no crafter, so nothing is left to do. */
    public void method_54436(class_8875 packet) {
    }
}
