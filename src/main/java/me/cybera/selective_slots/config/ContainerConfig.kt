/*
 * Holds the per-type settings for one block-entity container.
 */
package me.cybera.selective_slots.config

data class ContainerConfig (
    var enabled: Boolean = true,
    var comparatorCountsDisabledSlots: Boolean = true,
    var persistShulkerDisabledSlots: Boolean? = null,
)
