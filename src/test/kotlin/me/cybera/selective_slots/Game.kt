package me.cybera.selective_slots

import me.cybera.selective_slots.client.config.SelectiveSlotsClientConfigManager
import me.cybera.selective_slots.config.SelectiveSlotsConfigManager
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1263
import net.minecraft.class_1707
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2281
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2595
import net.minecraft.class_310
import net.minecraft.class_3917
import java.nio.file.Files

/** The stand-in game, started once for all tests as the example starts it, and what the tests do in it. */
object Game {
    /**
     * Lazy, so the game starts on first use and only once in a run. Functions below touch it to
     * force the start before any file access.
     */
    val client: class_310 by lazy { class_310.start() }
    val server get() = client.server
    val player get() = client.serverPlayer
    val item = class_1792()
    val serverConfigFile = FabricLoader.getInstance().configDir.resolve("selective_slots-server.json")!!
    val clientConfigFile = FabricLoader.getInstance().configDir.resolve("selective_slots-client.json")!!
    /**
     * Never reset between tests, so every placement in a run gets a new position.
     */
    private var nextX = 0

    fun stack(count: Int = 1) = class_1799(item, count)

    /** A new block entity, three blocks east of the last one so that no two chests join. */
    fun <T : class_2586> place(type: class_2591<T>, pos: class_2338 = class_2338(3 * nextX++, 64, 0)): T =
        server.level.setBlockEntity(type.create(pos))

    /** Two chests side by side at x and x + 1, and the double chest container that the chest block makes of them. */
    fun doubleChest(x: Int): Triple<class_2595, class_2595, class_1263> {
        // Callers pick an x away from place()'s positions, which are 0 or more, so the halves join
        // only each other.
        val first = place(class_2591.CHEST, class_2338(x, 64, 0))
        val second = place(class_2591.CHEST, class_2338(x + 1, 64, 0))
        val state = first.method_11010()
        return Triple(first, second, class_2281.method_17458(state.method_26204() as class_2281, state, server.level, first.method_11016(), false))
    }

    fun openChest(container: class_1263, rows: Int = 3): class_1707 = player.openMenu { id ->
        class_1707(if (rows == 3) class_3917.GENERIC_9x3 else class_3917.GENERIC_9x6, id, player.method_31548(), container, rows)
    }

    fun holder(container: Any) = container as SelectiveContainerDataHolder

    /** Writes the server config file (null deletes it), then reloads and syncs it as the reload command does. */
    fun serverConfig(json: String?) {
        client
        if (json == null) Files.deleteIfExists(serverConfigFile) else Files.writeString(serverConfigFile, json)
        // true syncs to clients. ServerConfigTest shows a reload with false leaves the checked
        // state unchanged until syncToAll.
        SelectiveSlotsConfigManager.reloadServerConfig(server, true)
    }

    fun blockEntityConfig(id: String, entry: String) = serverConfig("""{"containers": {"blockEntities": {"minecraft:$id": $entry}}}""")

    fun clientConfig(json: String) {
        client
        Files.writeString(clientConfigFile, json)
        SelectiveSlotsClientConfigManager.loadClientConfig()
    }

    /** Back to the default configs and no spectators, for the next test. */
    fun reset() {
        serverConfig(null)
        // Written out in full, so every test starts from the same client file.
        clientConfig("""{"enableTooltips": true, "enableDragSelection": true, "soundMode": "EVERY_SLOT"}""")
        player.spectator = false
        // ScreenTest sets the client player's flag, so both players are cleared.
        client.field_1724.spectator = false
        client.field_1724.sounds.clear()
    }
}
