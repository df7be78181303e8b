// Stand-in for Minecraft's LocalPlayer: the client's player; the sounds it plays are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1657 {
    /** Each sound played, as "id volume pitch". */
    public final List<String> sounds = new ArrayList<>();

    public class_746(class_1937 level) {
        super(level);
    }

    /**
     * Only records the sound; the game plays it in the level.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        sounds.add(sound.id() + " " + volume + " " + pitch);
    }
}
