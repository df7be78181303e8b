/*
 * Checks the server config file and what it does at runtime. This covers writing the defaults at
 * start, merging missing entries, keeping a malformed file, logging unknown ids, turning a type
 * off, syncing to a joining client, and the reload command's permission. Some tests go through
 * Game.serverConfig, which reloads and syncs in one step. Others write the file and call
 * reloadServerConfig with false, so that reloading and syncing can be seen apart. fileContainers()
 * reads the "containers" object back from disk each time.
 */
package me.cybera.selective_slots

import com.google.gson.JsonParser
import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess
import me.cybera.selective_slots.config.SelectiveSlotsConfigManager
import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState
import me.cybera.selective_slots.network.ServerboundContainerSlotStateBatchChangePacket
import it.unimi.dsi.fastutil.ints.IntArrayList
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2168
import net.minecraft.class_2591
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files

class ServerConfigTest {
    @AfterEach
    fun reset() = Game.reset()

    private fun fileContainers() = JsonParser.parseString(Files.readString(Game.serverConfigFile)).asJsonObject["containers"].asJsonObject

    @Test
    fun `server start writes the defaults`() {
        // Starts the game before deleting the file, so the explicit server start below is what
        // must write it again.
        Game.client
        Files.deleteIfExists(Game.serverConfigFile)
        Game.server.start()
        // The defaults hold 8 block-entity and 12 entity entries. The two minecarts carry the
        // comparator option set to true, while the chest boat has none, which the safe call turns
        // into null.
        assertEquals(8, fileContainers()["blockEntities"].asJsonObject.size())
        val entities = fileContainers()["entities"].asJsonObject
        assertEquals(12, entities.size())
        assertEquals(listOf(true, true, null), listOf("chest_minecart", "hopper_minecart", "oak_chest_boat")
            .map { entities["minecraft:$it"].asJsonObject["comparatorCountsDisabledSlots"]?.asBoolean })
    }

    @Test
    fun `a missing entry is merged in and the file rewritten, a malformed file gives the defaults and is kept`() {
        // The file named only the chest, yet after the reload it also holds the barrel's default
        // entry and keeps the chest's false.
        Game.blockEntityConfig("chest", """{"enabled": false}""")
        assertTrue(fileContainers()["blockEntities"].asJsonObject.has("minecraft:barrel"))
        assertFalse(fileContainers()["blockEntities"].asJsonObject["minecraft:chest"].asJsonObject["enabled"].asBoolean)

        // A malformed file gives the defaults, so the chest is enabled, and the broken text is
        // left on disk.
        Game.serverConfig("{")
        assertTrue(SelectiveSlotsConfigAccess.isBlockEntitySelectiveSlotsEnabled(Game.place(class_2591.CHEST)))
        assertEquals("{", Files.readString(Game.serverConfigFile))
    }

    @Test
    fun `an unknown id is logged and skipped`() {
        // System.err is swapped out to capture the log and restored in finally, so a failure
        // inside cannot leave it redirected.
        val err = System.err
        val captured = ByteArrayOutputStream()
        System.setErr(PrintStream(captured, true))
        try {
            Game.serverConfig("""{"containers": {"blockEntities": {"minecraft:nope": {}}}}""")
            // Called while the capture is still active, so a message logged when the runtime
            // config is built is captured as well.
            SelectiveSlotsConfigManager.getRuntimeContainersConfig()
        } finally {
            System.setErr(err)
        }
        assertTrue(captured.toString().contains("Unknown block entity type in config: minecraft:nope"), captured.toString())
        // The unknown id is skipped, so the runtime config still holds the 8 block-entity entries.
        assertEquals(8, SelectiveSlotsConfigManager.getRuntimeContainersConfig().blockEntities.size)
    }

    @Test
    fun `a type set off has the feature off in its menu and ignores batch packets`() {
        // With the barrel type off, the menu's flag is off, and a batch packet for this menu id
        // asking to disable slot 1 changes nothing.
        Game.blockEntityConfig("barrel", """{"enabled": false}""")
        val barrel = Game.place(class_2591.BARREL)
        val menu = Game.openChest(barrel)
        assertFalse((menu as SelectiveSlotsFeatureState).isFeatureEnabled)
        ClientPlayNetworking.send(ServerboundContainerSlotStateBatchChangePacket(menu.field_7763, false, IntArrayList.of(1)))
        assertFalse(Game.holder(barrel).isSlotDisabled(1))
    }

    @Test
    fun `a joining client follows the server's config until the next sync`() {
        val barrel = Game.place(class_2591.BARREL)
        Files.writeString(Game.serverConfigFile, """{"containers": {"blockEntities": {"minecraft:barrel": {"enabled": false}}}}""")
        // Reloading without a sync leaves the barrel enabled, so the query follows the synced
        // state and not the file.
        SelectiveSlotsConfigManager.reloadServerConfig(Game.server, false)
        assertTrue(SelectiveSlotsConfigAccess.isBlockEntitySelectiveSlotsEnabled(barrel))

        // Joining delivers the server's config to the client, after which the joined player is
        // removed from the player list again.
        val joined = Game.server.join(Game.client)
        Game.server.method_3760().method_14571().remove(joined)
        assertFalse(SelectiveSlotsConfigAccess.isBlockEntitySelectiveSlotsEnabled(barrel))

        Files.writeString(Game.serverConfigFile, """{"containers": {"blockEntities": {"minecraft:barrel": {"enabled": true}}}}""")
        SelectiveSlotsConfigManager.reloadServerConfig(Game.server, false)
        // The second reload is again unsynced, so the barrel stays off until syncToAll sends the
        // new config.
        assertFalse(SelectiveSlotsConfigAccess.isBlockEntitySelectiveSlotsEnabled(barrel))
        SelectiveSlotsConfigManager.syncToAll(Game.server)
        assertTrue(SelectiveSlotsConfigAccess.isBlockEntitySelectiveSlotsEnabled(barrel))
    }

    @Test
    fun `the reload command reloads and syncs for admins only`() {
        val barrel = Game.place(class_2591.BARREL)
        Files.writeString(Game.serverConfigFile, """{"containers": {"blockEntities": {"minecraft:barrel": {"enabled": false}}}}""")
        // Permission level 3 runs the command, returns 1 and reports success; level 2 throws
        // IllegalArgumentException.
        val admin = class_2168(Game.server, 3)
        assertEquals(1, Game.server.commands.execute("selective_slots reload_config", admin))
        assertEquals("[Selective Slots] Config reloaded successfully.", admin.feedback.single().string)
        assertFalse(SelectiveSlotsConfigAccess.isBlockEntitySelectiveSlotsEnabled(barrel))

        assertThrows(IllegalArgumentException::class.java) {
            Game.server.commands.execute("selective_slots reload_config", class_2168(Game.server, 2))
        }
    }
}
