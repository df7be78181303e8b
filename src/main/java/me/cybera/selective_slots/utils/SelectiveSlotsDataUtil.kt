/*
 * Copies a per-slot disabled flag between containerData, where a nonzero value at a slot index
 * means disabled, and two other forms: an int array under DISABLED_SLOTS_KEY, and a
 * SelectiveSlotsData list of indices. Loading and applying rewrite every flag in their range, so
 * no earlier value survives.
 */
package me.cybera.selective_slots.utils

import it.unimi.dsi.fastutil.ints.IntArrayList
import me.cybera.selective_slots.component.SelectiveSlotsData
import net.minecraft.class_11368
import net.minecraft.class_11372
import net.minecraft.class_3913

object SelectiveSlotsDataUtil {
    const val DISABLED_SLOTS_KEY = "disabled_slots"

    @JvmStatic
    fun loadDisabledSlots(input: class_11368, containerData: class_3913, slotCount: Int) {
        // Clears all flags first, so a missing key leaves every slot enabled.
        for (slot in 0 until slotCount) {
            containerData.method_17391(slot, 0)
        }

        input.method_71442(DISABLED_SLOTS_KEY).ifPresent { disabledSlots ->
            for (slot in disabledSlots) {
                // Out-of-range indices are skipped; with slotCount 9, a stored 9 is dropped.
                if (slot in 0 until slotCount) {
                    containerData.method_17391(slot, 1)
                }
            }
        }
    }

    @JvmStatic
    fun saveDisabledSlots(output: class_11372, containerData: class_3913, slotCount: Int) {
        val disabledSlots = IntArrayList()
        for (slot in 0 until slotCount) {
            if (containerData.method_17390(slot) != 0) {
                disabledSlots.add(slot)
            }
        }
        // Only disabled indices are written, so flags [0,1,0,1] save as [1,3].
        output.method_71473(DISABLED_SLOTS_KEY, disabledSlots.toIntArray())
    }

    @JvmStatic
    fun applyDisabledSlots(containerData: class_3913, disabledSlots: List<Int>) {
        // The range comes from containerData, not a caller's count, so list entries at or above it
        // are ignored.
        val count = containerData.method_17389()
        for (slot in 0 until count) {
            if (disabledSlots.contains(slot)) {
                containerData.method_17391(slot, 1)
            } else {
                containerData.method_17391(slot, 0)
            }
        }
    }

    @JvmStatic
    fun getSelectiveSlotsData(containerData: class_3913): SelectiveSlotsData {
        val disabledSlots = ArrayList<Int>()
        val count = containerData.method_17389()

        for (slot in 0 until count) {
            // Any nonzero value counts as disabled, matching saveDisabledSlots.
            if (containerData.method_17390(slot) != 0) {
                disabledSlots.add(slot)
            }
        }

        return SelectiveSlotsData(disabledSlots)
    }
}
