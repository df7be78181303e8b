/*
 * Keeps a per-slot enabled/disabled flag in containerData, where 0 means enabled and any other
 * value disabled. setSlotState checks canToggleSlot, then writes the flag, then calls the
 * onSlotStateChanged hook. By default isSlotEmpty is true, so only the index range limits a
 * toggle.
 */
package me.cybera.selective_slots.interfaces

import net.minecraft.class_3913

interface SelectiveContainerDataHolder {
    val containerData: class_3913
    
    fun isValidSlot(slot: Int): Boolean = slot in 0..<containerData.method_17389()
    
    fun isSlotEmpty(slot: Int): Boolean = true
    
    fun canToggleSlot(slot: Int): Boolean = isValidSlot(slot) && isSlotEmpty(slot)
    
    fun onSlotStateChanged(slot: Int, enabled: Boolean) {}
    
    fun setSlotState(slot: Int, enabled: Boolean) {
        if (canToggleSlot(slot)) {
            setSlotStateInternal(slot, enabled)
            onSlotStateChanged(slot, enabled)
        }
    }
    
    /**
     * Skips indices outside containerData's count, so a bad index is a no-op.
     */
    fun setSlotStateInternal(slot: Int, enabled: Boolean) {
        val data = containerData
        if (slot in 0..<data.method_17389()) {
            val value = if (enabled) 0 else 1  // false = disabled (1), true = enabled (0)
            // Writes only on a real change, so setting the same state twice leaves the data
            // untouched.
            if (data.method_17390(slot) != value) {
                data.method_17391(slot, value)
            }
        }
    }
    
    fun isSlotDisabled(slot: Int): Boolean {
        val data = containerData
        return slot in 0..<data.method_17389() && data.method_17390(slot) != 0
    }
}
