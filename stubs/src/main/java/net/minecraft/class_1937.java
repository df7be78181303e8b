// Stand-in for Minecraft's Level: client or server side, and the block entities placed in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final boolean clientSide;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_1937(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean method_8608() {
        return clientSide;
    }

    public class_2586 getBlockEntity(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public <T extends class_2586> T setBlockEntity(T blockEntity) {
        blockEntity.field_11863 = this;
        blockEntities.put(blockEntity.method_11016(), blockEntity);
        return blockEntity;
    }
}
