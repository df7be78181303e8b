// Stand-in for Minecraft's MenuType: makes the client's menu of a kind, over a plain container of the right size.
package net.minecraft;

import java.util.function.BiFunction;

/**
 * Unlike Minecraft, these menu types are not put in a registry, and only six kinds exist.
 */
public final class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> GENERIC_9x3 = new class_3917<>((id, inventory) -> new class_1707(class_3917.GENERIC_9x3, id, inventory, new class_1277(27), 3));
    public static final class_3917<class_1707> GENERIC_9x6 = new class_3917<>((id, inventory) -> new class_1707(class_3917.GENERIC_9x6, id, inventory, new class_1277(54), 6));
    public static final class_3917<class_1716> GENERIC_3x3 = new class_3917<>((id, inventory) -> new class_1716(id, inventory, new class_1277(9)));
    public static final class_3917<class_1722> HOPPER = new class_3917<>((id, inventory) -> new class_1722(id, inventory, new class_1277(5)));
    public static final class_3917<class_1733> SHULKER_BOX = new class_3917<>((id, inventory) -> new class_1733(id, inventory, new class_1277(27)));
    public static final class_3917<class_1708> BREWING_STAND = new class_3917<>((id, inventory) -> new class_1708(id, inventory, new class_1277(5), new class_3919(2)));

    private final BiFunction<Integer, class_1661, T> clientFactory;

    private class_3917(BiFunction<Integer, class_1661, T> clientFactory) {
        this.clientFactory = clientFactory;
    }

    public T create(int id, class_1661 inventory) {
        return clientFactory.apply(id, inventory);
    }
}
