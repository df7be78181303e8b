// Stand-in for Minecraft's MinecraftServer (the integrated one): level, players, commands, start and tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_1937 level = new class_1937(false);
    private final class_3324 playerList = new class_3324();
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public class_3324 method_3760() {
        return playerList;
    }

    public void execute(Runnable task) {
        // Runs at once; the game's server may queue it instead.
        task.run();
    }

    /** Builds the command dispatcher, then reports the server started. */
    public void start() {
        // Listeners get null registry access and environment.
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** A player joins, played by the client (or by nobody, where it is null). */
    public class_3222 join(class_310 client) {
        class_3222 player = new class_3222(level);
        player.client = client;
        class_3244 connection = new class_3244(player);
        playerList.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, null, this);
        return player;
    }

    /** Each tick the server sends every open menu's changes to its client. */
    public void tick() {
        for (class_3222 player : playerList.method_14571()) {
            player.field_7512.method_7623();
        }
    }
}
