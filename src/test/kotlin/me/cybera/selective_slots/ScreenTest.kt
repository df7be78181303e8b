/*
 * Drives the client chest screen the way a player would: clicks through method_2383, releases
 * through method_25406, drags through method_25403 and renders through method_25394. It then
 * checks the disabled slots on the server chest, the drawn output and the recorded sounds. Each
 * open() places a new chest and stores it in chest; disabled() reads that server-side chest, while
 * drag checks also read the screen's menu before release. sounds is the client player's record and
 * is cleared before each counted action.
 */
package me.cybera.selective_slots

import net.minecraft.class_11909
import net.minecraft.class_1713
import net.minecraft.class_2591
import net.minecraft.class_2595
import net.minecraft.class_332
import net.minecraft.class_465
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ScreenTest {
    @AfterEach
    fun reset() = Game.reset()

    private lateinit var chest: class_2595
    private val screen get() = Game.client.screen as class_465<*>
    private val sounds get() = Game.client.field_1724.sounds

    private fun open(): class_465<*> {
        chest = Game.place(class_2591.CHEST)
        Game.openChest(chest)
        return screen
    }

    /**
     * Adds 8 in each direction to the slot position, so the point falls inside the slot instead of
     * on its corner.
     */
    private fun at(slot: Int) = screen.slotPosition(screen.method_17577().field_7761[slot]).let { class_11909(it[0] + 8.0, it[1] + 8.0, 0) }

    private fun click(slot: Int, type: class_1713 = class_1713.field_7790, button: Int = 0) =
        screen.method_2383(screen.method_17577().field_7761[slot], slot, button, type)

    /**
     * A toggle takes both the click and the release at the same slot.
     */
    private fun clickAndRelease(slot: Int) {
        click(slot)
        screen.method_25406(at(slot))
    }

    /**
     * Clicks the first slot and moves over the rest without releasing, so each caller decides when
     * the release is sent.
     */
    private fun drag(vararg slots: Int) {
        click(slots[0])
        for (slot in slots.drop(1)) screen.method_25403(at(slot), 0.0, 0.0)
    }

    /**
     * Renders at the given point and reports whether any drawn entry starts with "tooltip".
     */
    private fun tooltipDrawn(x: Int, y: Int) = class_332().also { screen.method_25394(it, x, y, 0f) }.drawn.any { it.startsWith("tooltip") }

    private fun disabled() = (0 until 27).filter { Game.holder(chest).isSlotDisabled(it) }

    @Test
    fun `a click toggles an empty slot, and an item put into a disabled slot enables it`() {
        open()
        clickAndRelease(4)
        assertEquals(listOf(4), disabled())
        clickAndRelease(4)
        assertEquals(listOf<Int>(), disabled())

        // Slot 4 is disabled, the item from inventory slot 9 is picked up through menu index 27,
        // and then slot 4 is clicked. Placing the item enables the slot, stores one item, and
        // gives one click sound at pitch 1.0.
        clickAndRelease(4)
        Game.player.method_31548().method_5447(9, Game.stack())
        click(27)
        sounds.clear()
        click(4)
        assertEquals(listOf<Int>(), disabled())
        assertEquals(1, chest.method_5438(4).method_7947())
        assertEquals(listOf("minecraft:ui.button.click 0.4 1.0"), sounds)

        // With inventory slot 0 empty, the field_7791 click leaves disabled slot 5 disabled. Once
        // slot 0 holds an item and the server has ticked, the same click enables slot 5 with one
        // sound.
        clickAndRelease(5)
        click(5, class_1713.field_7791, 0)
        assertEquals(listOf(5), disabled())
        Game.player.method_31548().method_5447(0, Game.stack())
        Game.server.tick()
        sounds.clear()
        click(5, class_1713.field_7791, 0)
        assertEquals(listOf<Int>(), disabled())
        assertEquals(listOf("minecraft:ui.button.click 0.4 1.0"), sounds)
    }

    @Test
    fun `spectators and menus with the feature off keep the vanilla click`() {
        open()
        // Only the client player is made a spectator, and that alone is enough to keep the plain
        // vanilla click.
        Game.client.field_1724.spectator = true
        clickAndRelease(4)
        assertEquals(listOf<Int>(), disabled())
        Game.client.field_1724.spectator = false
        Game.blockEntityConfig("chest", """{"enabled": false}""")
        open()
        clickAndRelease(4)
        assertEquals(listOf<Int>(), disabled())
    }

    @Test
    fun `a drag sets every passed slot to the first slot's new state, sent once on release`() {
        open()
        // Slot 1 is passed twice but is still set once, to the state slot 0 took. Before release
        // only the screen's menu shows 0 to 3, and the server chest sees none of it.
        drag(0, 1, 2, 1, 3)
        assertEquals(listOf(0, 1, 2, 3), (0 until 27).filter { Game.holder(screen.method_17577()).isSlotDisabled(it) })
        assertEquals(listOf<Int>(), disabled())
        screen.method_25406(at(3))
        assertEquals(listOf(0, 1, 2, 3), disabled())

        // With drag selection off, only the first slot of the drag is toggled.
        Game.clientConfig("""{"enableDragSelection": false}""")
        open()
        drag(0, 1, 2)
        screen.method_25406(at(2))
        assertEquals(listOf(0), disabled())
    }

    @Test
    fun `disabled slots are drawn with the sprite, hand cursor and hint tooltip`() {
        open()
        clickAndRelease(2)
        val graphics = class_332()
        // The mouse rests over enabled empty slot 5. The sprite for disabled slot 2 is drawn one
        // pixel up and to the left at 18 by 18, one hand cursor is shown, and the hint tooltip
        // sits at the mouse point.
        val (x, y) = at(5).let { it.comp_4798().toInt() to it.comp_4799().toInt() }
        screen.method_25394(graphics, x, y, 0f)
        val slot2 = screen.method_17577().field_7761[2]
        assertTrue(graphics.drawn.contains("sprite minecraft:container/crafter/disabled_slot ${slot2.field_7873 - 1} ${slot2.field_7872 - 1} 18 18"), "${graphics.drawn}")
        assertEquals(1, graphics.drawn.count { it == "cursor pointing_hand" })
        assertTrue(graphics.drawn.contains("tooltip gui.togglable_slot $x $y"), "${graphics.drawn}")
        val (x2, y2) = at(2).let { it.comp_4798().toInt() to it.comp_4799().toInt() }
        // No hint is drawn over a slot that is already disabled.
        assertFalse(tooltipDrawn(x2, y2))

        Game.clientConfig("""{"enableTooltips": false}""")
        assertFalse(tooltipDrawn(x, y))
    }

    @Test
    fun `click sounds follow the sound mode`() {
        open()
        clickAndRelease(0)
        clickAndRelease(0)
        // Disabling plays pitch 0.75 and enabling plays 1.0, both at volume 0.4.
        assertEquals(listOf("minecraft:ui.button.click 0.4 0.75", "minecraft:ui.button.click 0.4 1.0"), sounds)

        sounds.clear()
        // In the default EVERY_SLOT mode, a drag over three slots gives three sounds.
        drag(1, 2, 3)
        screen.method_25406(at(3))
        assertEquals(3, sounds.size)

        Game.clientConfig("""{"soundMode": "DRAG_COMPLETE"}""")
        sounds.clear()
        // DRAG_COMPLETE gives one sound when the drag starts and one more on release.
        drag(4, 5, 6)
        assertEquals(1, sounds.size)
        screen.method_25406(at(6))
        assertEquals(2, sounds.size)

        Game.clientConfig("""{"soundMode": "SINGLE"}""")
        sounds.clear()
        // SINGLE gives one sound for the whole drag.
        drag(10, 11, 12)
        screen.method_25406(at(12))
        assertEquals(1, sounds.size)

        Game.clientConfig("""{"soundMode": "OFF"}""")
        sounds.clear()
        // OFF silences a click toggle, a drag, and the enabling that comes from placing an item
        // into disabled slot 7.
        clickAndRelease(7)
        drag(8, 9)
        screen.method_25406(at(9))
        Game.player.method_31548().method_5447(9, Game.stack())
        click(27)
        click(7)
        assertFalse(Game.holder(chest).isSlotDisabled(7))
        assertEquals(listOf<String>(), sounds)
    }
}
