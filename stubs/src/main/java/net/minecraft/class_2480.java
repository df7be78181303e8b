// Stand-in for Minecraft's ShulkerBoxBlock: a broken box drops its item, with none of the block entity's own components.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2480 extends class_2248 {
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        List<class_1799> drops = new ArrayList<>();
        // The game's drop keeps the box's contents.
        drops.add(new class_1799(method_8389(), 1));
        return drops;
    }
}
