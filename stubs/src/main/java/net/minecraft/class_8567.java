// Stand-in for Minecraft's LootParams: its Builder holds the parameters of a drop.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8567 {
    public static class class_8568 {
        private final Map<class_169<?>, Object> params = new HashMap<>();

        public <T> class_8568 withParameter(class_169<T> key, T value) {
            params.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T method_51876(class_169<T> key) {
            // Gives null for a missing parameter, where the game throws.
            return (T) params.get(key);
        }
    }
}
