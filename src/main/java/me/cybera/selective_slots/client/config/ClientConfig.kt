/*
 * Holds the user's client toggles and sound mode, which are read from and written to JSON by Gson.
 */
package me.cybera.selective_slots.client.config

data class ClientConfig(
    var enableTooltips: Boolean = true,
    var enableDragSelection: Boolean = true,
    var soundMode: SoundMode = SoundMode.EVERY_SLOT
) {
    enum class SoundMode {
        OFF,
        SINGLE,
        DRAG_COMPLETE,
        EVERY_SLOT
    }
}
