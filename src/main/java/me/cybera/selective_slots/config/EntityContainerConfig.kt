/*
 * Holds the per-type settings for an entity container.
 */
package me.cybera.selective_slots.config

data class EntityContainerConfig(
    var enabled: Boolean = true,
    var comparatorCountsDisabledSlots: Boolean? = null,
)
