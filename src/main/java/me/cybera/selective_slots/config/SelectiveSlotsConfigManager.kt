/*
 * Keeps the server's container settings in memory, loads them from a JSON file in the config
 * directory, writes defaults back when the file is missing or lacks entries, and sends the config
 * to players as a packet. On the client, a config received through applySyncedServerConfig takes
 * precedence over the local one. A map keyed by resolved types is built lazily from whichever
 * config is active and cached. Every method here that replaces a config also clears that cache, so
 * the next read rebuilds it.
 */
package me.cybera.selective_slots.config

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import me.cybera.selective_slots.network.ClientboundSelectiveSlotsConfigPacket
import net.fabricmc.api.EnvType
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer
import org.slf4j.LoggerFactory
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

object SelectiveSlotsConfigManager {
    private val logger = LoggerFactory.getLogger("SelectiveSlotsConfig")
    private val gson = GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .create()

    private val serverConfigPath = FabricLoader.getInstance()
        .configDir
        .resolve("selective_slots-server.json")

    /**
     * Config read from disk; it holds plain defaults until initializeServer or reloadServerConfig
     * loads the file.
     */
    private var serverConfig: ServerConfig = ServerConfig()
    /**
     * Set only by applySyncedServerConfig, and null until a config has arrived.
     */
    private var syncedServerConfig: ServerConfig? = null
    /**
     * Cache derived from the active config; null means the next getRuntimeContainersConfig call
     * rebuilds it.
     */
    private var runtimeContainersConfig: RuntimeContainersConfig? = null
    /**
     * Modification time of the file in milliseconds, recorded after each successful write or
     * parse, or 0 when the time could not be read.
     */
    private var lastServerConfigModified: Long = 0

    // On the client, prefer the config received from the server when one has been synced.
    @JvmStatic
    fun getActiveServerConfig(): ServerConfig {
        if (FabricLoader.getInstance().environmentType == EnvType.CLIENT) {
            return syncedServerConfig ?: serverConfig
        }
        return serverConfig
    }

    fun getRuntimeContainersConfig(): RuntimeContainersConfig {
        // Ids are resolved only once here, so any change to the active config has to reset this
        // field to null or stale maps would be returned.
        if (runtimeContainersConfig == null) {
            runtimeContainersConfig = buildRuntimeContainersConfig(getActiveServerConfig())
        }
        return runtimeContainersConfig!!
    }

    @JvmStatic
    fun applySyncedServerConfig(config: ServerConfig) {
        syncedServerConfig = config
        // Dropping the cache makes the next lookup build from the synced values instead of from
        // the local file.
        runtimeContainersConfig = null
    }

    private fun buildRuntimeContainersConfig(config: ServerConfig): RuntimeContainersConfig {
        val blockEntities = buildRuntimeMap(
            config.containers.blockEntities,
            class_7923.field_41181::method_17966,
            "block entity"
        )
        val entities = buildRuntimeMap(
            config.containers.entities,
            class_7923.field_41177::method_17966,
            "entity"
        )
        return RuntimeContainersConfig(blockEntities, entities)
    }

    /**
     * Resolves string ids through the given lookup and drops ids that resolve to nothing, logging
     * each one. For example, {"minecraft:chest" to a, "foo:missing" to b} gives a one-entry map
     * for chest plus one warning. If two ids resolve to the same key, toMap keeps the later entry.
     */
    private fun <T, U> buildRuntimeMap(
        source: Map<String, T>,
        lookup: (class_2960) -> java.util.Optional<out U>,
        warnType: String
    ): Map<U, T> {
        return source.mapNotNull { (id, config) ->
            val identifier = class_2960.method_60654(id)
            val type = lookup(identifier).orElse(null)
            if (type == null) {
                logger.warn("Unknown {} type in config: {}", warnType, id)
                null
            } else {
                type to config
            }
        }.toMap()
    }

    @JvmStatic
    fun initializeServer(server: MinecraftServer) {
        serverConfig = loadServerConfig()
        runtimeContainersConfig = null
        // Pushes the freshly loaded config to players who are already online.
        syncToAll(server)
    }

    @JvmStatic
    fun reloadServerConfig(server: MinecraftServer, forceSync: Boolean) {
        serverConfig = loadServerConfig()
        runtimeContainersConfig = null
        // Without forceSync, clients keep the config they last received until they are synced
        // again.
        if (forceSync) {
            syncToAll(server)
        }
    }

    @JvmStatic
    fun syncToPlayer(player: class_3222) {
        // Serializes serverConfig with the same Gson instance used for the file.
        ServerPlayNetworking.send(player, ClientboundSelectiveSlotsConfigPacket.fromConfig(serverConfig, gson))
    }

    @JvmStatic
    fun syncToAll(server: MinecraftServer) {
        for (player in server.method_3760().method_14571()) {
            syncToPlayer(player)
        }
    }

    @JvmStatic
    fun parseServerConfig(json: String): ServerConfig {
        return try {
            gson.fromJson(json, ServerConfig::class.java)?.apply {
                ensureDefaults()
            } ?: ServerConfig()
        } catch (ex: JsonSyntaxException) {
            ServerConfig()
        }
    }

    /**
     * A missing file gets the defaults written and returned. A present file is parsed, topped up
     * with missing default entries, and rewritten only when ensureDefaults reports a change.
     */
    private fun loadServerConfig(): ServerConfig {
        val defaults = ServerConfig()
        if (!Files.exists(this.serverConfigPath)) {
            writeServerConfig(defaults)
            return defaults
        }

        return try {
            Files.newBufferedReader(this.serverConfigPath).use { reader ->
                gson.fromJson(reader, ServerConfig::class.java)?.also { config ->
                    if (config.ensureDefaults()) {
                        writeServerConfig(config)
                    }
                    lastServerConfigModified = getLastModified(this.serverConfigPath)
                } ?: defaults.also { writeServerConfig(it) } // An empty file is filled with the defaults.
            }
        } catch (ex: JsonSyntaxException) {
            // A broken file is kept for the user to fix.
            logger.warn("Failed to parse server config, using defaults.", ex)
            defaults
        } catch (ex: IOException) {
            logger.warn("Failed to read server config, using defaults.", ex)
            defaults
        }
    }

    private fun writeServerConfig(config: ServerConfig) {
        try {
            // Creating the parent directories first lets the first run succeed even if the config
            // directory does not exist yet. Write failures are only logged, so callers go on with
            // the in-memory config.
            Files.createDirectories(this.serverConfigPath.parent)
            Files.newBufferedWriter(this.serverConfigPath).use { writer ->
                gson.toJson(config, writer)
            }
            lastServerConfigModified = getLastModified(this.serverConfigPath)
        } catch (ex: IOException) {
            logger.warn("Failed to write server config.", ex)
        }
    }

    /**
     * Returns 0 when the timestamp cannot be read, the same value the field starts with.
     */
    private fun getLastModified(path: Path): Long {
        return try {
            Files.getLastModifiedTime(path).toMillis()
        } catch (_: IOException) {
            0L
        }
    }
}
