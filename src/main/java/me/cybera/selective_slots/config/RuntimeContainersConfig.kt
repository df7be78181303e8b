/*
 * Holds the same settings as ContainersConfig, but keyed by class_2591 and class_1299 values
 * instead of strings.
 */
package me.cybera.selective_slots.config

import net.minecraft.class_1299
import net.minecraft.class_2591

data class RuntimeContainersConfig(
    val blockEntities: Map<class_2591<*>, ContainerConfig>,
    val entities: Map<class_1299<*>, EntityContainerConfig>
)
