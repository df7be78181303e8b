// Stand-in for Fabric API's ServerPlayConnectionEvents: JOIN.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) -> {
        for (Join listener : listeners) {
            listener.onPlayReady(handler, sender, server);
        }
    });

    public interface Join {
        /** The stand-in has no packet sender to hand on: it comes as null. */
        void onPlayReady(class_3244 handler, Object sender, MinecraftServer server);
    }
}
