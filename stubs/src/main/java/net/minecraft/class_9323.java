// Stand-in for Minecraft's DataComponentMap: the data components that a block entity hands to its item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_9323(Map<class_9331<?>, Object> map) {
    public static final class class_9324 {
        private final Map<class_9331<?>, Object> map = new HashMap<>();

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            map.put(type, value);
            return this;
        }

        public class_9323 method_57838() {
            return new class_9323(map);
        }
    }
}
