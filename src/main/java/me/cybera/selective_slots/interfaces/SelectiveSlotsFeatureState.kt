/*
 * Reports whether the selective-slots feature is on for the implementer.
 */
package me.cybera.selective_slots.interfaces

interface SelectiveSlotsFeatureState {
    val isFeatureEnabled: Boolean
}
