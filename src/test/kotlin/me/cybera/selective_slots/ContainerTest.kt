/*
 * Checks the server-side slot rules on every kind of container in scope: seven block-entity types
 * and three entity types, each made fresh by containers(). Tests disable slots through the holder
 * interface and then take the vanilla ways into a container. These are method_5437, quick-move, a
 * copper golem, a dispenser, direct setting, save and load, shulker box drops and comparator
 * output. Many tests repeat the check after a server config turns the type off or changes one of
 * its options. Game.reset after each test restores the default server config, so those options
 * never reach the next test.
 */
package me.cybera.selective_slots

import me.cybera.selective_slots.component.SelectiveSlotsData
import me.cybera.selective_slots.component.SelectiveSlotsDataComponents
import net.minecraft.class_10256
import net.minecraft.class_11368
import net.minecraft.class_11372
import net.minecraft.class_11568
import net.minecraft.class_1263
import net.minecraft.class_1299
import net.minecraft.class_1314
import net.minecraft.class_1693
import net.minecraft.class_1703
import net.minecraft.class_181
import net.minecraft.class_2480
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_8567
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ContainerTest {
    @AfterEach
    fun reset() = Game.reset()

    /**
     * Each is placed by Game.place at a new x, three blocks apart, so that no two chests join.
     */
    private val blockEntityTypes = listOf(
        class_2591.CHEST, class_2591.BARREL, class_2591.HOPPER, class_2591.DISPENSER,
        class_2591.DROPPER, class_2591.SHULKER_BOX, class_2591.BREWING_STAND
    )
    /**
     * Built through createEntity, since the chest boat needs a different constructor from the two
     * minecarts.
     */
    private val entityTypes = listOf(class_1299.CHEST_MINECART, class_1299.HOPPER_MINECART, class_1299.OAK_CHEST_BOAT)

    /**
     * The chest boat takes a supplier that here always yields Game.item; both minecart types share
     * the class_1693 constructor, which takes the entity type.
     */
    private fun createEntity(type: class_1299<*>): class_1263 = when (type) {
        class_1299.OAK_CHEST_BOAT -> class_10256(class_1299.OAK_CHEST_BOAT, Game.server.level) { Game.item }
        else -> class_1693(type, Game.server.level)
    }

    /** One of each container the mod covers, made fresh. */
    private fun containers(): List<class_1263> = blockEntityTypes.map { Game.place(it) as class_1263 } + entityTypes.map(::createEntity)

    @Test
    fun `a disabled slot refuses items only while its type is on`() {
        // Slot 0 is disabled and slot 1 is left alone; the container's text names the failing
        // container in the message.
        for (container in containers()) {
            Game.holder(container).setSlotState(0, false)
            assertFalse(container.method_5437(0, Game.stack()), "$container")
            assertTrue(container.method_5437(1, Game.stack()), "$container")
        }
        // joinToString's default ", " separator turns the seven ids into one valid JSON object, so
        // together with the three entities all ten types are switched off.
        Game.serverConfig("""{"containers": {"blockEntities": {""" +
            listOf("chest", "barrel", "hopper", "dispenser", "dropper", "shulker_box", "brewing_stand").joinToString { "\"minecraft:$it\": {\"enabled\": false}" } +
            """}, "entities": {"minecraft:chest_minecart": {"enabled": false}, "minecraft:hopper_minecart": {"enabled": false}, "minecraft:oak_chest_boat": {"enabled": false}}}}""")
        // containers() builds new instances, so the check runs against the reloaded config rather
        // than the objects made before it.
        for (container in containers()) {
            Game.holder(container).setSlotState(0, false)
            assertTrue(container.method_5437(0, Game.stack()), "$container")
        }
    }

    @Test
    fun `shift-click, dragging, golems and dispensers pass a disabled slot by`() {
        val chest = Game.place(class_2591.CHEST)
        // The chest fills menu slots 0 to 26, so menu index 27 is where the stack put in inventory
        // slot 9 is shown; quick-moving it must skip disabled slot 0.
        val menu = Game.openChest(chest)
        Game.holder(chest).setSlotState(0, false)
        Game.player.method_31548().method_5447(9, Game.stack())
        menu.method_7601(Game.player, 27)
        assertTrue(chest.method_5438(0).method_7960())
        assertEquals(1, chest.method_5438(1).method_7947())
        // method_7615 is false for the disabled slot and true for an ordinary empty one, which is
        // what keeps a drag from passing over it.
        assertFalse(menu.method_7615(menu.field_7761[0]))
        assertTrue(menu.method_7615(menu.field_7761[2]))

        // With the chest type off, the same setup lets slot 0 take the item, so quick-move lands
        // the item in slot 0.
        Game.blockEntityConfig("chest", """{"enabled": false}""")
        val offChest = Game.place(class_2591.CHEST)
        val offMenu = Game.openChest(offChest)
        Game.holder(offChest).setSlotState(0, false)
        Game.player.method_31548().method_5447(9, Game.stack())
        assertTrue(offMenu.method_7615(offMenu.field_7761[0]))
        offMenu.method_7601(Game.player, 27)
        assertEquals(1, offChest.method_5438(0).method_7947())

        // The golem holds one item, and class_11568.method_72443 moves it into the barrel, where
        // it must land in slot 1 and not in disabled slot 0.
        val golem = class_1314(class_1299.COPPER_GOLEM, Game.server.level).apply { setMainHandItem(Game.stack()) }
        val barrel = Game.place(class_2591.BARREL)
        Game.holder(barrel).setSlotState(0, false)
        class_11568.method_72443(golem, barrel)
        assertTrue(barrel.method_5438(0).method_7960())
        assertEquals(1, barrel.method_5438(1).method_7947())

        val dispenser = Game.place(class_2591.DISPENSER)
        Game.holder(dispenser).setSlotState(0, false)
        // The two adds of 3 and 2 both skip slot 0 and stack together, giving 3 + 2 = 5 in slot 1.
        dispenser.method_11075(Game.stack(3))
        dispenser.method_11075(Game.stack(2))
        assertTrue(dispenser.method_5438(0).method_7960())
        assertEquals(5, dispenser.method_5438(1).method_7947())
    }

    @Test
    fun `setting an item into a disabled slot enables it`() {
        for (container in containers()) {
            Game.holder(container).setSlotState(2, false)
            val stack = Game.stack()
            // Setting a stack straight into the disabled slot enables it, and the container keeps
            // that very stack instance, as assertSame checks.
            container.method_5447(2, stack)
            assertFalse(Game.holder(container).isSlotDisabled(2), "$container")
            assertSame(stack, container.method_5438(2))
        }
    }

    @Test
    fun `disabled slots are saved and loaded with block entities and entities`() {
        // Slots 0 and 2 are disabled, so a correct round trip reads back [true, false, true] for
        // slots 0 to 2.
        for (container in containers()) {
            Game.holder(container).setSlotState(0, false)
            Game.holder(container).setSlotState(2, false)
            val output = class_11372()
            // A block entity is recreated at the same type and position and loaded with the saved
            // output; an entity is recreated by type and loaded the same way.
            val fresh: Any = when (container) {
                is class_2586 -> container.method_11017().create(container.method_11016()).also {
                    container.saveWithoutMetadata(output)
                    it.loadWithComponents(class_11368(output))
                }
                else -> createEntity((container as net.minecraft.class_1297).method_5864()).also {
                    container.saveWithoutId(output)
                    (it as net.minecraft.class_1297).load(class_11368(output))
                }
            }
            assertEquals(listOf(true, false, true), (0..2).map { Game.holder(fresh).isSlotDisabled(it) }, "$container")
        }
    }

    /**
     * Breaks a shulker box that has slot 2 disabled, takes its single loot drop, and places a
     * fresh box from that drop's components. The slot is disabled in the new box exactly when the
     * drop carries the data component, and that component, or null, is returned.
     */
    private fun breakShulkerBox(): SelectiveSlotsData? {
        val box = Game.place(class_2591.SHULKER_BOX)
        Game.holder(box).setSlotState(2, false)
        val drop = (box.method_11010().method_26204() as class_2480)
            .method_9560(box.method_11010(), class_8567.class_8568().withParameter(class_181.field_1228, box)).single()
        val placed = Game.place(class_2591.SHULKER_BOX)
        placed.applyComponentsFromItemStack(drop)
        assertEquals(drop.method_58694(SelectiveSlotsDataComponents.SELECTIVE_SLOTS_DATA) != null, Game.holder(placed).isSlotDisabled(2))
        return drop.method_58694(SelectiveSlotsDataComponents.SELECTIVE_SLOTS_DATA)
    }

    @Test
    fun `a broken shulker box carries its disabled slots to where it is placed only when set to`() {
        // By default the drop carries no slot data.
        assertNull(breakShulkerBox())
        Game.blockEntityConfig("shulker_box", """{"persistShulkerDisabledSlots": true}""")
        // With persistence on for shulker boxes, the component lists exactly slot 2.
        assertEquals(listOf(2), breakShulkerBox()!!.disabledSlots)
    }

    @Test
    fun `disabled empty slots count as full for comparators where set`() {
        // Ten slots of 64 in one chest against one slot of 64 plus nine disabled empty slots in
        // another: the comparator output must match, so each disabled empty slot counts as a full
        // one.
        val full = Game.place(class_2591.CHEST)
        (0 until 10).forEach { full.method_5447(it, Game.stack(64)) }
        val chest = Game.place(class_2591.CHEST)
        chest.method_5447(0, Game.stack(64))
        (1 until 10).forEach { Game.holder(chest).setSlotState(it, false) }
        assertEquals(class_1703.method_7618(full), class_1703.method_7618(chest))

        // With counting off, the half-disabled chest reads the same as a chest holding only its
        // one full slot, which is strictly less than the ten-slot chest.
        Game.blockEntityConfig("chest", """{"comparatorCountsDisabledSlots": false}""")
        val one = Game.place(class_2591.CHEST).apply { method_5447(0, Game.stack(64)) }
        assertEquals(class_1703.method_7618(one), class_1703.method_7618(chest))
        assertTrue(class_1703.method_7618(one) < class_1703.method_7618(full))

        // A chest minecart with slot 0 disabled and empty reads the same as one holding 64 in slot
        // 0, and above zero, under the default entity config.
        val minecart = createEntity(class_1299.CHEST_MINECART)
        Game.holder(minecart).setSlotState(0, false)
        assertEquals(class_1703.method_7618(createEntity(class_1299.CHEST_MINECART).apply { method_5447(0, Game.stack(64)) }), class_1703.method_7618(minecart))
        assertTrue(class_1703.method_7618(minecart) > 0)
    }
}
