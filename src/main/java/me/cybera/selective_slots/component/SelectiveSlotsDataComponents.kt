/*
 * Registers the component type under the id selective_slots:selective_slots_data, using both
 * codecs of SelectiveSlotsData, when this object first loads.
 */
package me.cybera.selective_slots.component

import kotlin.jvm.JvmField

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_7923
import net.minecraft.class_9331

object SelectiveSlotsDataComponents {
    @JvmField
    var SELECTIVE_SLOTS_DATA: class_9331<SelectiveSlotsData> = class_2378
        .method_10230(
            class_7923.field_49658,
            class_2960.method_60655("selective_slots", "selective_slots_data"),
            class_9331.method_57873<SelectiveSlotsData>()
                .method_57881(SelectiveSlotsData.CODEC)
                .method_57882(SelectiveSlotsData.STREAM_CODEC)
                .method_59871()
                .method_57880()
        )

    /**
     * Has no body; calling it still loads the object, which runs the registration above once.
     */
    fun init() {}
}
