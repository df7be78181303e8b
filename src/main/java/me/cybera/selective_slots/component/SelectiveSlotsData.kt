/*
 * Holds the list of disabled slot indices and gives it two codecs, each converting to and from a
 * bare list of integers.
 */
package me.cybera.selective_slots.component

import com.mojang.serialization.Codec

import io.netty.buffer.ByteBuf

import net.minecraft.class_9135
import net.minecraft.class_9139

data class SelectiveSlotsData(
    val disabledSlots: List<Int>,
) {
    companion object {
        val CODEC: Codec<SelectiveSlotsData> = Codec.INT.listOf()
            .xmap(
                { slots -> SelectiveSlotsData(slots) },
                { data -> data.disabledSlots }
            )

        /**
         * The stream form works on an ArrayList, so the list is copied into one when encoding;
         * neither codec sorts or deduplicates the indices.
         */
        val STREAM_CODEC: class_9139<ByteBuf, SelectiveSlotsData> =
            class_9135.method_56376<ByteBuf, Int, ArrayList<Int>>(::ArrayList, class_9135.field_48550)
                .method_56432(
                    { slots -> SelectiveSlotsData(slots) },
                    { data -> ArrayList(data.disabledSlots) }
                )
    }
}
