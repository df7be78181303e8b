/*
 * Sets up the client side of the mod. Received config JSON is parsed where it arrives, and only
 * the parsed result is applied, through the client's execute queue. The local client config is
 * loaded from disk afterwards.
 */
package me.cybera.selective_slots.client

import me.cybera.selective_slots.client.config.SelectiveSlotsClientConfigManager
import me.cybera.selective_slots.config.SelectiveSlotsConfigManager
import me.cybera.selective_slots.network.ClientboundSelectiveSlotsConfigPacket

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

class SelectiveSlotsClient : ClientModInitializer {
    override fun onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ClientboundSelectiveSlotsConfigPacket.TYPE) { packet, context ->
            val config = SelectiveSlotsConfigManager.parseServerConfig(packet.json)

            context.client().execute {
                SelectiveSlotsConfigManager.applySyncedServerConfig(config)
            }
        }
        SelectiveSlotsClientConfigManager.loadClientConfig()
    }
}
