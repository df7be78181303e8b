/*
 * Asks the server to set many slots of one menu to a single enabled/disabled state at once. The
 * wire layout is the container id, the boolean, the slot count, then each slot, and decode reads
 * them in that order. handle checks the menu id, method_7597, both interfaces and the container's
 * config before writing any state.
 */
package me.cybera.selective_slots.network

import it.unimi.dsi.fastutil.ints.IntArrayList
import it.unimi.dsi.fastutil.ints.IntList

import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess
import me.cybera.selective_slots.interfaces.SelectiveContainerDataHolder
import me.cybera.selective_slots.interfaces.SelectiveSlotsContainerAccessor

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_8710
import net.minecraft.class_9139

data class ServerboundContainerSlotStateBatchChangePacket(val containerId: Int, val newState: Boolean, val slots: IntList) : class_8710 {
    override fun method_56479(): class_8710.class_9154<*> = TYPE

    fun write(buf: class_2540) {
        buf.method_62786(containerId)
        buf.method_52964(newState)
        buf.method_10804(slots.size)
        for (slot in slots) {
            buf.method_10804(slot)
        }
    }

    fun handle(player: class_3222) {
        val menu = player.field_7512
        // Drops the packet unless containerId matches the player's field_7512 menu and method_7597
        // accepts this player.
        if (menu.field_7763 == containerId && menu.method_7597(player)) {
            // A menu without either interface has no slot state to change, so the packet is
            // ignored silently.
            if (menu !is SelectiveContainerDataHolder || menu !is SelectiveSlotsContainerAccessor) return
            val container = menu.selectiveContainer
            if (!SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(container)) return
            
            // Out-of-range slots are skipped one at a time. Valid ones go through
            // setSlotStateInternal, so canToggleSlot and isSlotEmpty are not consulted and no
            // onSlotStateChanged hook runs.
            slots.filter { menu.isValidSlot(it) }.forEach { menu.setSlotStateInternal(it, newState) }
            // Runs once after the whole batch, not once per slot.
            menu.method_7623()
            container.method_5431()
        }
    }

    companion object {
        val ID: class_2960 = class_2960.method_60655("selective_slots", "container_slot_state_batch_change")
        val TYPE: class_8710.class_9154<ServerboundContainerSlotStateBatchChangePacket> = class_8710.class_9154<ServerboundContainerSlotStateBatchChangePacket>(ID)
        val STREAM_CODEC: class_9139<class_2540, ServerboundContainerSlotStateBatchChangePacket> =
            class_8710.method_56484<class_2540, ServerboundContainerSlotStateBatchChangePacket>(
                ServerboundContainerSlotStateBatchChangePacket::write,
                Companion::decode
            )

        fun decode(buf: class_2540): ServerboundContainerSlotStateBatchChangePacket {
            val containerId = buf.method_62788()
            val newState = buf.readBoolean()
            // The count prefix decides how many slots follow; for example 3 followed by 5, 7, 9
            // gives slots [5, 7, 9].
            val size = buf.method_10816()
            val slots = IntArrayList()
            repeat(size) {
                slots.add(buf.method_10816())
            }
            return ServerboundContainerSlotStateBatchChangePacket(containerId, newState, slots)
        }
    }
}
