/*
 * Checks the lower-level rules that need no open menu: SelectiveSlotsData surviving both of its
 * codecs, and SelectiveSlotsDataUtil loading saved slot numbers into a slot-state array. It also
 * checks two SelectiveSlotsConfigAccess queries: shulker persistence and whether a double chest of
 * mixed types is enabled.
 */
package me.cybera.selective_slots

import io.netty.buffer.Unpooled
import me.cybera.selective_slots.component.SelectiveSlotsData
import me.cybera.selective_slots.config.SelectiveSlotsConfigAccess
import me.cybera.selective_slots.utils.SelectiveSlotsDataUtil
import net.minecraft.class_11368
import net.minecraft.class_11372
import net.minecraft.class_1258
import net.minecraft.class_2540
import net.minecraft.class_2591
import net.minecraft.class_3919
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RulesTest {
    @AfterEach
    fun reset() = Game.reset()

    @Test
    fun `slot data survives its codecs, and saved slots past the container's size are dropped`() {
        val data = SelectiveSlotsData(listOf(2, 5))
        val buf = class_2540(Unpooled.buffer())
        // Encoded into a fresh unpooled buffer and decoded from that same buffer, so the read
        // starts where the write began.
        SelectiveSlotsData.STREAM_CODEC.encode(buf, data)
        assertEquals(data, SelectiveSlotsData.STREAM_CODEC.decode(buf))
        assertEquals(data, SelectiveSlotsData.CODEC.decode(SelectiveSlotsData.CODEC.encode(data)))

        // Against a size of 5 only slot 1 lies in 0 to 4, so -1 and 5 are dropped. Slot 0's preset
        // 1 is cleared, which shows that loading replaces the state and gives [0, 1, 0, 0, 0].
        val output = class_11372().apply { method_71473(SelectiveSlotsDataUtil.DISABLED_SLOTS_KEY, intArrayOf(-1, 1, 5)) }
        val slots = class_3919(5).apply { method_17391(0, 1) }
        SelectiveSlotsDataUtil.loadDisabledSlots(class_11368(output), slots, 5)
        assertEquals(listOf(0, 1, 0, 0, 0), (0 until 5).map { slots.method_17390(it) })
    }

    @Test
    fun `only shulker boxes persist their slots, and a double chest is on where either half is`() {
        // The persistence option is set on the chest, not the shulker box, so the chest must still
        // answer false; the trapped chest is turned off.
        Game.serverConfig("""{"containers": {"blockEntities": {"minecraft:chest": {"persistShulkerDisabledSlots": true}, "minecraft:trapped_chest": {"enabled": false}}}}""")
        val chest = Game.place(class_2591.CHEST)
        assertFalse(SelectiveSlotsConfigAccess.shouldPersistShulkerDisabledSlots(chest))
        val trapped = Game.place(class_2591.TRAPPED_CHEST)
        // A double chest counts as on when either half's type is on, and off only when both halves
        // are trapped chests.
        assertTrue(SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(class_1258(trapped, chest)))
        assertFalse(SelectiveSlotsConfigAccess.isSelectiveSlotsEnabled(class_1258(trapped, trapped)))
    }
}
