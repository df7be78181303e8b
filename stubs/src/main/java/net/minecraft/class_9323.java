// Stand-in for Minecraft's DataComponentMap: only its Builder, which the game's item-component collect path hands to a block entity.
package net.minecraft;

public final class class_9323 {
    public static final class class_9324 {
        /**
         * Discards the value, unlike the game's builder, which stores it.
         */
        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            return this;
        }
    }
}
