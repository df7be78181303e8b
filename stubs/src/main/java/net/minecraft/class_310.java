// Stand-in for Minecraft's client (Minecraft): starts the game with its integrated server, and holds the player and screen.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final class_327 font = new class_327();
    public class_746 field_1724;
    public class_437 screen;
    public MinecraftServer server;
    /** The server's player that this client plays. */
    public class_3222 serverPlayer;

    public static class_310 method_1551() {
        return instance;
    }

    /** Runs the main then the client entrypoints, starts the integrated server and joins it; once per process. */
    public static synchronized class_310 start() {
        if (instance != null) return instance;
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        instance = new class_310();
        instance.field_1724 = new class_746(new class_1937(true));
        instance.server = new MinecraftServer();
        instance.server.start();
        instance.serverPlayer = instance.server.join(instance);
        return instance;
    }

    public void execute(Runnable task) {
        // Runs at once on the caller's thread; the game queues the task for the render thread when
        // called from another thread.
        task.run();
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 854, 480);
        }
    }

    /** The server opened a menu: open the same kind with the same id here, with its screen, and let the server sync it. */
    public <T extends class_1703> void openMenu(T serverMenu) {
        class_1703 menu = serverMenu.method_17358().create(serverMenu.field_7763, field_1724.method_31548());
        field_1724.field_7512 = menu;
        serverMenu.setRemote(menu);
        method_1507(new class_465<>(menu, field_1724.method_31548(), class_2561.method_43470("Container")));
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, class_1713 clickType) {
        if (serverPlayer.field_7512.field_7763 == containerId) {
            serverPlayer.field_7512.method_7593(slotId, button, clickType, serverPlayer);
        }
        server.tick();
    }

    public void sendToServer(class_8875 packet) {
        serverPlayer.connection.method_54436(packet);
        server.tick();
    }
}
