// Stand-in for Fabric API's ServerPlayNetworking: server receivers, and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Delivers to the player's client, if the player has one. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transmit(payload);
        if (player.client != null) {
            ClientPlayNetworking.receive(player.client, received);
        }
    }

    /** Called by the client side: decodes the bytes and hands the payload to its receiver, then the server ticks. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, MinecraftServer server, T payload) {
        T received = PayloadTypeRegistry.playC2S().transmit(payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(received.method_56479().id());
        if (handler != null) {
            handler.receive(received, new Context(player, server));
        }
        // Each received payload also ticks the server here; a real server ticks on its own
        // schedule.
        server.tick();
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player, MinecraftServer server) {
    }
}
