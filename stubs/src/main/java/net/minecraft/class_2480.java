// Stand-in for Minecraft's ShulkerBoxBlock: a broken box drops its item carrying the block entity's components.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2480 extends class_2248 {
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        class_1799 drop = new class_1799(method_8389(), 1);
        class_2586 blockEntity = params.method_51876(class_181.field_1228);
        if (blockEntity != null) {
            drop.applyComponents(blockEntity.collectComponents());
        }
        List<class_1799> drops = new ArrayList<>();
        drops.add(drop);
        return drops;
    }
}
