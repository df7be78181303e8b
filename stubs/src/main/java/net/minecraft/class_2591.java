// Stand-in for Minecraft's BlockEntityType: a registered kind of block entity that makes new ones.
package net.minecraft;

public final class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> CHEST = register("chest", class_2595::new, new class_2281());
    public static final class_2591<class_2595> TRAPPED_CHEST = register("trapped_chest", class_2595::new, new class_2281());
    public static final class_2591<class_3719> BARREL = register("barrel", class_3719::new, new class_2248());
    public static final class_2591<class_2627> SHULKER_BOX = register("shulker_box", class_2627::new, new class_2480());
    public static final class_2591<class_2601> DISPENSER = register("dispenser", class_2601::new, new class_2248());
    public static final class_2591<class_2601> DROPPER = register("dropper", class_2601::new, new class_2248());
    public static final class_2591<class_2614> HOPPER = register("hopper", class_2614::new, new class_2248());
    public static final class_2591<class_2589> BREWING_STAND = register("brewing_stand", class_2589::new, new class_2248());

    private final Factory<T> factory;
    private final class_2248 block;

    private class_2591(Factory<T> factory, class_2248 block) {
        this.factory = factory;
        this.block = block;
    }

    private static <T extends class_2586> class_2591<T> register(String id, Factory<T> factory, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), new class_2591<>(factory, block));
    }

    static void bootstrap() {
    }

    /**
     * Unlike Minecraft, whose create takes a block state, this makes a fresh state of the single
     * block object given to this type when it was registered.
     */
    public T create(class_2338 pos) {
        return factory.create(this, pos, new class_2680(block));
    }

    interface Factory<T extends class_2586> {
        T create(class_2591<?> type, class_2338 pos, class_2680 state);
    }
}
