/*
 * Loads and saves the client config as pretty-printed JSON in the loader's config directory. When
 * the file is missing, the defaults are written out. A valid file replaces the in-memory config. A
 * file that cannot be parsed or read is logged and left untouched, and the current values stay in
 * use. saveClientConfig writes whatever clientConfig holds at that moment, and write failures are
 * only logged.
 */
package me.cybera.selective_slots.client.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.nio.file.Files

import me.cybera.selective_slots.SelectiveSlots

import net.fabricmc.loader.api.FabricLoader

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object SelectiveSlotsClientConfigManager {
    private val logger: Logger = LoggerFactory.getLogger("SelectiveSlotsClientConfig")
    private val gson: Gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
    /**
     * This resolves to selective_slots-client.json inside the config directory.
     */
    private val clientConfigPath = FabricLoader.getInstance().getConfigDir()
        .resolve(SelectiveSlots.MOD_ID + "-client" + ".json")

    @JvmStatic
    var clientConfig: ClientConfig = ClientConfig()
        /**
         * Only this object can replace the instance, but its fields are var, so callers can change
         * them and then call saveClientConfig.
         */
        private set

    @JvmStatic
    fun loadClientConfig() {
        // On a first run the defaults are written, so the user has a file to edit.
        if (!Files.exists(clientConfigPath)) {
            writeClientConfig(clientConfig)
            return
        }

        try {
            Files.newBufferedReader(clientConfigPath).use { reader ->
                val loaded: ClientConfig? = gson.fromJson(reader, ClientConfig::class.java)
                // Gson returns null for an empty file, so that case falls through to the rewrite
                // below.
                if (loaded != null) {
                    clientConfig = loaded
                    // Gson bypasses Kotlin null-safety, so an unknown enum value ends up as null here
                    if (clientConfig.soundMode == null) {
                        logger.warn("Invalid sound mode in client config, defaulting to EVERY_SLOT. Saving updated config...")
                        clientConfig.soundMode = ClientConfig.SoundMode.EVERY_SLOT
                        writeClientConfig(clientConfig)
                    }
                    return
                }
            }
        } catch (ex: JsonSyntaxException) {
            // The current clientConfig is kept, and so is the broken file, for the user to fix.
            logger.warn("Failed to parse client config, using defaults.", ex)
            return
        } catch (ex: IOException) {
            logger.warn("Failed to read client config, using defaults.", ex)
            return
        }

        // This is reached after a null result, and it replaces the file with the values in memory.
        writeClientConfig(clientConfig)
    }

    @JvmStatic
    fun saveClientConfig() {
        writeClientConfig(clientConfig)
    }

    private fun writeClientConfig(config: ClientConfig) {
        try {
            // createDirectories makes the config directory if it is absent and does nothing if it
            // already exists.
            Files.createDirectories(clientConfigPath.parent)
            Files.newBufferedWriter(clientConfigPath).use { writer ->
                gson.toJson(config, writer)
            }
        } catch (ex: IOException) {
            logger.warn("Failed to write client config.", ex)
        }
    }
}
