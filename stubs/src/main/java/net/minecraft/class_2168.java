// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level; feedback is recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int permissionLevel;
    public final List<class_2561> feedback = new ArrayList<>();

    public class_2168(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_12096 method_75037() {
        return permission -> permissionLevel >= permission.level();
    }

    /**
     * Only records the message, ignoring broadcastToOps, which in the game also informs operators.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.add(message.get());
    }
}
