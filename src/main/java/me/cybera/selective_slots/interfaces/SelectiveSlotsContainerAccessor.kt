/*
 * Exposes a menu's selectiveContainer for the config check in slot-state packets.
 */
package me.cybera.selective_slots.interfaces

import net.minecraft.class_1263

interface SelectiveSlotsContainerAccessor {
    val selectiveContainer: class_1263
}
