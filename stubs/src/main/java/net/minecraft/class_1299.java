// Stand-in for Minecraft's EntityType: a registered kind of entity.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = register("player");
    public static final class_1299<class_1314> COPPER_GOLEM = register("copper_golem");
    public static final class_1299<class_1693> CHEST_MINECART = register("chest_minecart");
    public static final class_1299<class_1693> HOPPER_MINECART = register("hopper_minecart");
    public static final class_1299<class_10256> OAK_CHEST_BOAT = register("oak_chest_boat");

    static {
        for (String wood : new String[]{"spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak"}) {
            register(wood + "_chest_boat");
        }
        register("bamboo_chest_raft");
    }

    private static <T extends class_1297> class_1299<T> register(String id) {
        // These types carry no factory or size, so nothing here can spawn an entity, unlike the
        // game's types.
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<>());
    }

    static void bootstrap() {
    }
}
