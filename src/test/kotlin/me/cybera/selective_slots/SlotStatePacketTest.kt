/*
 * Checks how the server applies slot-state packets: each test opens a chest through the shared
 * Game object, sends packets from the client side and reads the result back with
 * Game.holder(...).isSlotDisabled. The batch packet also passes through its codec before the
 * server receiver runs.
 */
package me.cybera.selective_slots

import it.unimi.dsi.fastutil.ints.IntArrayList
import me.cybera.selective_slots.network.ServerboundContainerSlotStateBatchChangePacket
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2591
import net.minecraft.class_8875
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SlotStatePacketTest {
    @AfterEach
    fun reset() = Game.reset()

    /**
     * A false newState disables the slot and true enables it again, as the first test asserts.
     */
    private fun send(slot: Int, containerId: Int, newState: Boolean) = Game.client.sendToServer(class_8875(slot, containerId, newState))

    @Test
    fun `the slot state packet toggles a slot of the open chest`() {
        val chest = Game.place(class_2591.CHEST)
        val menu = Game.openChest(chest)
        send(3, menu.field_7763, false)
        assertTrue(Game.holder(chest).isSlotDisabled(3))
        send(3, menu.field_7763, true)
        assertFalse(Game.holder(chest).isSlotDisabled(3))
    }

    @Test
    fun `a slot past the first half of a double chest is the second half's`() {
        val (first, second, container) = Game.doubleChest(-100)
        val menu = Game.openChest(container, 6)
        // Slot 30 of the combined menu lands on slot 3 of the second chest (30 − 27), so each half
        // holds 27 slots; slot 2, below 27, stays with the first chest.
        send(30, menu.field_7763, false)
        assertTrue(Game.holder(second).isSlotDisabled(3))
        assertFalse(Game.holder(first).isSlotDisabled(3))
        send(2, menu.field_7763, false)
        assertTrue(Game.holder(first).isSlotDisabled(2))
    }

    @Test
    fun `the packet is refused from a spectator, for another container and for an occupied slot`() {
        val chest = Game.place(class_2591.CHEST)
        val menu = Game.openChest(chest)
        // Each refusal is tried alone. First comes a container id one past the open menu's, then
        // slot 4 after method_5447 is called with Game.stack(). Only then is spectator mode
        // switched on, so slot 5 fails for that reason only.
        send(3, menu.field_7763 + 1, false)
        chest.method_5447(4, Game.stack())
        send(4, menu.field_7763, false)
        Game.player.spectator = true
        send(5, menu.field_7763, false)
        assertEquals(listOf(false, false, false), (3..5).map { Game.holder(chest).isSlotDisabled(it) })
    }

    @Test
    fun `a batch packet sets every listed slot and marks the container changed`() {
        val chest = Game.place(class_2591.CHEST)
        val menu = Game.openChest(chest)
        // Cleared first, so the later assertion proves that the batch marked the chest changed.
        chest.changed = false
        ClientPlayNetworking.send(ServerboundContainerSlotStateBatchChangePacket(menu.field_7763, false, IntArrayList.of(1, 2, 4)))
        assertEquals(listOf(false, true, true, false, true), (0..4).map { Game.holder(chest).isSlotDisabled(it) })
        assertTrue(chest.changed)
        assertTrue(Game.holder(Game.client.field_1724.field_7512).isSlotDisabled(4))

        // A container id that is not the open menu's is ignored, leaving slot 0 enabled.
        ClientPlayNetworking.send(ServerboundContainerSlotStateBatchChangePacket(menu.field_7763 + 1, false, IntArrayList.of(0)))
        assertFalse(Game.holder(chest).isSlotDisabled(0))
    }
}
