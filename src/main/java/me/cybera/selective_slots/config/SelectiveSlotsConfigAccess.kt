/*
 * Answers per-container questions from the runtime config: whether selective slots apply, whether
 * comparators count disabled slots, and whether shulker disabled slots persist. A class_1258 is
 * checked through both of its halves. Any other container is looked up by its type in the runtime
 * maps. A missing entry or an unhandled container kind yields false.
 */
package me.cybera.selective_slots.config

import kotlin.jvm.JvmStatic

import net.minecraft.class_1258
import net.minecraft.class_1263
import net.minecraft.class_1297
import net.minecraft.class_2586
import net.minecraft.class_2627

object SelectiveSlotsConfigAccess {
    @JvmStatic
    fun isSelectiveSlotsEnabled(container: class_1263): Boolean {
        return when (container) {
            // A double container is enabled when either of its halves is
            is class_1258 -> isSelectiveSlotsEnabled(container.field_5769) || isSelectiveSlotsEnabled(container.field_5771)
            is class_2586  -> isBlockEntitySelectiveSlotsEnabled(container)
            is class_1297 -> isEntitySelectiveSlotsEnabled(container)
            else -> false
        }
    }

    @JvmStatic
    fun isBlockEntitySelectiveSlotsEnabled(blockEntity: class_2586): Boolean = getBlockEntityConfig(blockEntity)?.enabled ?: false

    @JvmStatic
    fun isEntitySelectiveSlotsEnabled(entity: class_1297): Boolean = getEntityConfig(entity)?.enabled ?: false

    @JvmStatic
    fun shouldCountDisabledSlotsForComparator(container: class_1263): Boolean {
        // As with the enabled check, a double container counts disabled slots if either half does.
        return when (container) {
            is class_1258 -> shouldCountDisabledSlotsForComparator(container.field_5769) || shouldCountDisabledSlotsForComparator(container.field_5771)
            is class_2586  -> shouldCountBlockEntityDisabledSlotsForComparator(container)
            is class_1297 -> shouldCountEntityDisabledSlotsForComparator(container)
            else -> false
        }
    }

    @JvmStatic
    fun shouldCountBlockEntityDisabledSlotsForComparator(blockEntity: class_2586): Boolean = getBlockEntityConfig(blockEntity)?.comparatorCountsDisabledSlots ?: false

    /**
     * The entity setting defaults to null, which this treats as false.
     */
    @JvmStatic
    fun shouldCountEntityDisabledSlotsForComparator(entity: class_1297): Boolean = getEntityConfig(entity)?.comparatorCountsDisabledSlots ?: false

    @JvmStatic
    fun shouldPersistShulkerDisabledSlots(blockEntity: class_2586): Boolean {
        // Only a class_2627 can persist, so any other block entity returns false even if its type
        // is configured.
        if (blockEntity !is class_2627) return false

        // A null setting, which is the default, means false.
        return getBlockEntityConfig(blockEntity)?.persistShulkerDisabledSlots ?: false
    }

    /**
     * Reads the runtime map on every call, keyed by the block entity's method_11017(), and returns
     * null when that type has no entry.
     */
    @JvmStatic
    fun getBlockEntityConfig(blockEntity: class_2586): ContainerConfig? = SelectiveSlotsConfigManager.getRuntimeContainersConfig().blockEntities[blockEntity.method_11017()]

    @JvmStatic
    fun getEntityConfig(entity: class_1297): EntityContainerConfig? = SelectiveSlotsConfigManager.getRuntimeContainersConfig().entities[entity.method_5864()]
}
