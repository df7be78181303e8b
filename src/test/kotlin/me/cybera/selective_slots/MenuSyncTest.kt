/*
 * Checks that disabled slots and the feature flag reach the client's copy of an open menu. open()
 * disables slot 1 and then opens the menu through the server player. Before returning the client
 * menu read from field_1724.field_7512, it checks that this menu is the same class as the
 * server's. The double-chest test covers how both halves map into one 54-slot menu and how the
 * chest type's config switches the flag.
 */
package me.cybera.selective_slots

import me.cybera.selective_slots.interfaces.SelectiveSlotsFeatureState
import net.minecraft.class_1263
import net.minecraft.class_1703
import net.minecraft.class_1707
import net.minecraft.class_1708
import net.minecraft.class_1716
import net.minecraft.class_1722
import net.minecraft.class_1733
import net.minecraft.class_2591
import net.minecraft.class_3917
import net.minecraft.class_3919
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.function.IntFunction

class MenuSyncTest {
    @AfterEach
    fun reset() = Game.reset()

    /**
     * A getter rather than a stored value, because each opened menu replaces the client player's
     * current menu.
     */
    private val clientMenu get() = Game.client.field_1724.field_7512

    private fun open(container: class_1263, menu: IntFunction<class_1703>): class_1703 {
        // Disabled before opening, so the state must arrive with the menu's opening sync and not
        // through a later change.
        Game.holder(container).setSlotState(1, false)
        Game.player.openMenu(menu)
        assertSame(Game.player.field_7512.javaClass, clientMenu.javaClass)
        return clientMenu
    }

    @Test
    fun `the client's menu shows the server's disabled slots and feature flag`() {
        val inventory = Game.player.method_31548()
        val chest = Game.place(class_2591.CHEST)
        val hopper = Game.place(class_2591.HOPPER)
        val dispenser = Game.place(class_2591.DISPENSER)
        val box = Game.place(class_2591.SHULKER_BOX)
        val stand = Game.place(class_2591.BREWING_STAND)
        val menus = listOf(
            open(chest) { class_1707(class_3917.GENERIC_9x3, it, inventory, chest, 3) },
            open(hopper) { class_1722(it, inventory, hopper) },
            open(dispenser) { class_1716(it, inventory, dispenser) },
            open(box) { class_1733(it, inventory, box) },
            open(stand) { class_1708(it, inventory, stand, class_3919(2)) },
        )
        for (menu in menus) {
            // Only slot 1 was disabled, so slots 0 to 2 must read false, true, false on the client
            // for every menu type.
            assertEquals(listOf(false, true, false), (0..2).map { Game.holder(menu).isSlotDisabled(it) }, "$menu")
            assertTrue((menu as SelectiveSlotsFeatureState).isFeatureEnabled, "$menu")
        }
    }

    @Test
    fun `a double chest's client menu shows both halves, and is on only with the chest type on`() {
        // x = -200 keeps the pair away from the non-negative x values that Game.place uses, so no
        // other chest joins it.
        val (first, second, container) = Game.doubleChest(-200)
        Game.holder(first).setSlotState(2, false)
        Game.holder(second).setSlotState(3, false)
        Game.openChest(container, 6)
        // The first half fills menu slots 0 to 26, so slot 3 of the second half shows at 27 + 3 =
        // 30.
        assertEquals(listOf(2, 30), (0 until 54).filter { Game.holder(clientMenu).isSlotDisabled(it) })
        assertTrue((clientMenu as SelectiveSlotsFeatureState).isFeatureEnabled)

        // Reopening the same double chest after the chest type is turned off must give a menu with
        // the flag off.
        Game.blockEntityConfig("chest", """{"enabled": false}""")
        Game.openChest(container, 6)
        assertFalse((clientMenu as SelectiveSlotsFeatureState).isFeatureEnabled)
    }
}
