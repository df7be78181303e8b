/*
 * Checks that the client settings file and the in-memory client config stay in step, both through
 * the settings manager and through the Mod Menu screen. Each test drives the shared Game. It
 * writes, deletes or breaks the client file, reloads it, and then reads the file back from disk
 * through file(). The after-each reset writes the default settings back, so the two tests do not
 * depend on each other's order.
 */
package me.cybera.selective_slots

import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import me.cybera.selective_slots.client.config.ClientConfig
import me.cybera.selective_slots.client.config.SelectiveSlotsClientConfigManager
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2561
import net.minecraft.class_437
import net.minecraft.class_5676
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ClientConfigTest {
    @AfterEach
    fun reset() = Game.reset()

    /**
     * Parses the file fresh on every call, so assertions see what is on disk rather than the
     * cached clientConfig.
     */
    private fun file() = JsonParser.parseString(Files.readString(Game.clientConfigFile)).asJsonObject

    @Test
    fun `the client config is written when missing, loaded when saved, and kept when broken`() {
        // Touching Game.client starts the game first; Files.delete throws when the file is absent,
        // so this step relies on the start having written it.
        Game.client
        Files.delete(Game.clientConfigFile)
        SelectiveSlotsClientConfigManager.loadClientConfig()
        assertEquals(ClientConfig(), SelectiveSlotsClientConfigManager.clientConfig)
        assertEquals("""{"enableTooltips":true,"enableDragSelection":true,"soundMode":"EVERY_SLOT"}""", file().toString())

        // "LOUD" is not a sound mode, so the loaded config keeps the default sound mode with only
        // tooltips off, and the rewritten file carries EVERY_SLOT in place of the bad value.
        Game.clientConfig("""{"enableTooltips": false, "soundMode": "LOUD"}""")
        assertEquals(ClientConfig(enableTooltips = false), SelectiveSlotsClientConfigManager.clientConfig)
        assertEquals("EVERY_SLOT", file()["soundMode"].asString)

        Game.clientConfig("""{"enableTooltips": true}""")
        // A malformed file leaves the config at its defaults and is not overwritten, so the broken
        // text stays on disk for the user to fix.
        Game.clientConfig("{")
        assertEquals(ClientConfig(), SelectiveSlotsClientConfigManager.clientConfig)
        assertEquals("{", Files.readString(Game.clientConfigFile))
    }

    @Test
    fun `the Mod Menu screen edits the client config and saves it on Done`() {
        val parent = object : class_437(class_2561.method_43470("Mods")) {}
        Game.client.method_1507(parent)
        val factory = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi::class.java).single().modConfigScreenFactory
        // The factory is handed the parent screen, which is the screen that Done must return to at
        // the end of the test.
        Game.client.method_1507(factory.create(parent))
        val screen = Game.client.screen
        assertEquals("Selective Slots Settings", screen.title.string)
        val widgets = screen.children()
        // The indices used below depend on this order: tooltips at 0, drag selection at 1, sound
        // at 2 and Done at 3.
        assertEquals(listOf("Tooltips: options.on", "Drag Selection: options.on", "Sound: Every Slot", "gui.done"), widgets.map { it.message.string })
        // Sound cycles in this order, so one press from Every Slot wraps round to Off, which the
        // file check below expects.
        assertEquals(listOf("Off", "Single", "Drag Complete", "Every Slot"), (widgets[2] as class_5676<*>).valueTexts.map { it.string })
        assertEquals("Show a hint over empty slots that can be disabled.", widgets[0].tooltip.message.string)

        // Tooltips go off, sound goes from Every Slot to Off, and Done then saves the file and
        // reopens the parent.
        widgets[0].onPress()
        widgets[2].onPress()
        widgets[3].onPress()
        assertFalse(file()["enableTooltips"].asBoolean)
        assertEquals("OFF", file()["soundMode"].asString)
        assertSame(parent, Game.client.screen)
    }
}
