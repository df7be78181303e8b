/*
 * Carries a ServerConfig from server to client as one JSON string under the
 * selective_slots:config_sync id. fromConfig serializes the config with the Gson it is given.
 * STREAM_CODEC pairs write with decode, which reads that single string back.
 */
package me.cybera.selective_slots.network

import com.google.gson.Gson

import me.cybera.selective_slots.config.ServerConfig

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

class ClientboundSelectiveSlotsConfigPacket(val json: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<*> = TYPE

    fun write(buf: class_2540) {
        buf.method_10814(json)
    }

    companion object {
        val ID: class_2960 = class_2960.method_60655("selective_slots", "config_sync")
        val TYPE: class_8710.class_9154<ClientboundSelectiveSlotsConfigPacket> = class_8710.class_9154<ClientboundSelectiveSlotsConfigPacket>(ID)
        /**
         * write and decode must handle the same fields in the same order, which here is just the
         * one string.
         */
        val STREAM_CODEC: class_9139<class_2540, ClientboundSelectiveSlotsConfigPacket> =
            class_8710.method_56484<class_2540, ClientboundSelectiveSlotsConfigPacket>(
                ClientboundSelectiveSlotsConfigPacket::write,
                Companion::decode
            )

        /**
         * The JSON's shape depends on how the caller's Gson is set up.
         */
        fun fromConfig(config: ServerConfig, gson: Gson): ClientboundSelectiveSlotsConfigPacket {
            val json = gson.toJson(config)
            return ClientboundSelectiveSlotsConfigPacket(json)
        }

        private fun decode(buf: class_2540): ClientboundSelectiveSlotsConfigPacket {
            val json = buf.method_19772()
            return ClientboundSelectiveSlotsConfigPacket(json)
        }
    }
}
