// Stand-in for Minecraft's BuiltInRegistries: the registries the mod reads and writes, with the vanilla container types.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();

    static {
        // Loading the type classes registers their vanilla entries.
        class_2591.bootstrap();
        class_1299.bootstrap();
    }
}
