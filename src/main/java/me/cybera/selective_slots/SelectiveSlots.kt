/*
 * Registers the mod's network payloads and server-side hooks when the mod initialises. An incoming
 * slot-state batch is decoded by its codec, and its handle call is queued on the server with the
 * sending player. The clientbound config payload is registered here so the config manager can send
 * it. Server config is initialised once the server has started and is then synced on every join. A
 * reload command exists only in development environments, and data components are initialised
 * last.
 */
package me.cybera.selective_slots

import me.cybera.selective_slots.component.SelectiveSlotsDataComponents
import me.cybera.selective_slots.config.SelectiveSlotsConfigManager
import me.cybera.selective_slots.network.ClientboundSelectiveSlotsConfigPacket
import me.cybera.selective_slots.network.ServerboundContainerSlotStateBatchChangePacket

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_12099
import net.minecraft.class_124
import net.minecraft.class_2170
import net.minecraft.class_2561
import net.minecraft.server.MinecraftServer

class SelectiveSlots : ModInitializer {
    override fun onInitialize() {
        // Each payload TYPE is paired with the codec that reads and writes its bytes, and this
        // must happen before any receiver or send uses that type.
        PayloadTypeRegistry.playC2S().register(
            ServerboundContainerSlotStateBatchChangePacket.TYPE,
            ServerboundContainerSlotStateBatchChangePacket.STREAM_CODEC
        )
        PayloadTypeRegistry.playS2C().register(
            ClientboundSelectiveSlotsConfigPacket.TYPE,
            ClientboundSelectiveSlotsConfigPacket.STREAM_CODEC
        )

        // The player is taken from the context before the hop, and packet.handle is passed to
        // server.execute, so it runs as a queued server task instead of inline in the receiver.
        ServerPlayNetworking.registerGlobalReceiver(ServerboundContainerSlotStateBatchChangePacket.TYPE) { packet, context ->
            val player = context.player()
            context.server().execute {
                packet.handle(player)
            }
        }
        // initializeServer needs the running server instance, so it waits for SERVER_STARTED
        // instead of running here.
        ServerLifecycleEvents.SERVER_STARTED.register { server ->
            SelectiveSlotsConfigManager.initializeServer(server)
        }
        // The sync runs on every join, including reconnects, so a client gets the current server
        // config each time it connects.
        ServerPlayConnectionEvents.JOIN.register { handler, _, _ ->
            SelectiveSlotsConfigManager.syncToPlayer(handler.field_14140)
        }

        // Outside a development environment this block is skipped and the mod registers no
        // command.
        if (FabricLoader.getInstance().isDevelopmentEnvironment) {
            CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
                dispatcher.register(
                    class_2170.method_9247(MOD_ID)
                        .requires { source -> source.method_75037().hasPermission(class_12099.field_63211) }
                        .then(
                            class_2170.method_9247("reload_config")
                                .executes { context ->
                                    val server: MinecraftServer = context.getSource().method_9211()
                                    // The reload reads from the server instance taken from the
                                    // command source.
                                    SelectiveSlotsConfigManager.reloadServerConfig(server, true)

                                    context.getSource().method_9226({
                                        // The feedback is built from four styled pieces: a
                                        // bracketed MOD_NAME prefix, then the confirmation text.
                                        class_2561.method_43470("[").method_27692(class_124.field_1063)
                                            .method_10852(
                                                class_2561.method_43470(
                                                    MOD_NAME
                                                ).method_27692(class_124.field_1060)
                                            )
                                            .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063))
                                            .method_10852(
                                                class_2561.method_43470("Config reloaded successfully.")
                                                    .method_27692(class_124.field_1080)
                                            )
                                    }, true)
                                    // Brigadier reads the returned int as the command's result,
                                    // and 1 counts as one successful run.
                                    1
                                })
                )
            }
        }

        // Data components are initialised after all network and event hooks are in place.
        SelectiveSlotsDataComponents.init()
    }

    companion object {
        /**
         * MOD_ID is also the command root and the base of the client config file name, for example
         * "selective_slots" plus "-client.json".
         */
        const val MOD_ID = "selective_slots"
        const val MOD_NAME = "Selective Slots"
    }
}
