/*
 * Builds a centered column of settings controls: two on/off toggles, a sound-mode selector that
 * cycles through every SoundMode entry, and a Done button. Each control writes its new value
 * straight into the given ClientConfig. Nothing is saved until method_25419 runs. Positions
 * computed in method_25426 are kept in fields that method_25394 reads when drawing the heading
 * text.
 */
package me.cybera.selective_slots.client.modmenu

import me.cybera.selective_slots.client.config.ClientConfig
import me.cybera.selective_slots.client.config.SelectiveSlotsClientConfigManager

import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_5250
import net.minecraft.class_5676
import net.minecraft.class_7919

class SelectiveSlotsModMenuScreen(
    private val parent: class_437,
    private val clientConfig: ClientConfig
) : class_437(class_2561.method_43469("selective_slots.config.title", "Selective Slots")) {

    companion object {
        private val CLIENT_SETTINGS_TEXT: class_5250 = class_2561.method_43471("selective_slots.config.client_settings")
        private const val BUTTON_WIDTH = 220
        private const val BUTTON_HEIGHT = 20
        private const val BUTTON_SPACING = 24
    }

    /**
     * Set during layout and read when drawing, so they stay 0 until method_25426 has run.
     */
    var titleY = 0
    var subtitleY = 0

    override fun method_25426() {
        super.method_25426()
        
        val centerX = this.field_22789 / 2
        // This is the left edge that centers a 220-wide button; at a width of 320 it is 160 - 110
        // = 50.
        val buttonX = centerX - BUTTON_WIDTH / 2
        
        // Calculate positions dynamically based on screen height for responsive layout
        titleY = this.field_22790 / 6
        subtitleY = titleY + 20
        // Buttons start a quarter of the way down, but at least 30 below the subtitle; for height
        // 240, titleY is 40, subtitleY is 60, and y is max(60, 90) = 90, so rows land at 90, 114
        // and 138.
        var y = maxOf(this.field_22790 / 4, subtitleY + 30)

        // Tooltips toggle button
        this.method_37063(
            class_5676.method_32614(clientConfig.enableTooltips)
                .method_32618 { class_7919.method_47407(class_2561.method_43471("selective_slots.config.enable_tooltips.tooltip")) }
                .method_32617(buttonX, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43471("selective_slots.config.enable_tooltips"))
                { _, value -> clientConfig.enableTooltips = value }
        )
        y += BUTTON_SPACING

        // Drag selection toggle button
        this.method_37063(
            class_5676.method_32614(clientConfig.enableDragSelection)
                .method_32618 { class_7919.method_47407(class_2561.method_43471("selective_slots.config.enable_drag_selection.tooltip")) }
                .method_32617(buttonX, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43471("selective_slots.config.enable_drag_selection"))
                { _, value -> clientConfig.enableDragSelection = value }
        )
        y += BUTTON_SPACING

        // Sound mode cycle button
        this.method_37063(
            class_5676.method_32606<ClientConfig.SoundMode>({ soundMode ->
                class_2561.method_43470(formatEnumName(soundMode.name))
            }, clientConfig.soundMode)
                .method_32620(ClientConfig.SoundMode.entries)
                .method_32618 { class_7919.method_47407(class_2561.method_43471("selective_slots.config.sound_mode.tooltip")) }
                .method_32617(buttonX, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43471("selective_slots.config.sound_mode"))
                { _, value -> clientConfig.soundMode = value }
        )
        // In that example the Done button sits at 178, 20 pixels below the last button; it is 20
        // narrower and shifted 10 right, so it stays centered under the column.
        y += 40  // Extra spacing before done button

        // Done button
        this.method_37063(
            class_4185.method_46430(class_2561.method_43471("gui.done")) { method_25419() }
                .method_46436(class_7919.method_47407(class_2561.method_43471("selective_slots.config.done_button.tooltip")))
                .method_46434(centerX - BUTTON_WIDTH / 2 + 10, y, BUTTON_WIDTH - 20, BUTTON_HEIGHT)
                .method_46431()
        )
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        // The background goes first so the widgets drawn by super and the heading text appear on
        // top of it.
        method_52752(guiGraphics)
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)
        
        // Render title
        guiGraphics.method_27534(field_22793, this.field_22785, field_22789 / 2, titleY, -1)
        
        // Render subtitle for client settings
        guiGraphics.method_27534(field_22793, CLIENT_SETTINGS_TEXT, field_22789 / 2, subtitleY, -1)
    }

    /**
     * The Done button calls this; saving before switching screens makes the values already written
     * into the config reach storage.
     */
    override fun method_25419() {
        SelectiveSlotsClientConfigManager.saveClientConfig()
        field_22787.method_1507(parent)
    }

    /**
     * Lowercases the name, turns underscores into spaces and capitalizes each word, so SOME_VALUE
     * becomes Some Value.
     */
    private fun formatEnumName(name: String): String {
        return name.lowercase()
            .replace('_', ' ')
            .split(' ')
            .joinToString(" ") { word ->
                word.replaceFirstChar { firstChar -> firstChar.uppercase() }
            }
    }
}
