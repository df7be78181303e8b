/*
 * Defines the persisted server config with a version number and a containers section, and builds
 * the default container entries used to fill gaps in loaded configs. The default maps are created
 * anew on each call and kept in insertion order. Merging adds only absent keys and leaves entries
 * the user already has untouched.
 */
package me.cybera.selective_slots.config

data class ServerConfig(
    var version: Int = CURRENT_CONFIG_VERSION,
    var containers: ContainersConfig = ContainersConfig()
) {
    /**
     * Delegates to the containers section using a freshly built default section as reference. The
     * loader rewrites the file when this returns true.
     */
    fun ensureDefaults(): Boolean {
        return containers.ensureDefaults(ServerConfig().containers)
    }

    companion object {
        const val CURRENT_CONFIG_VERSION = 1
    }
}

// Adds entries from defaults whose keys are absent; returns true if anything was added.
internal fun <K, V> MutableMap<K, V>.mergeMissing(defaults: Map<K, V>): Boolean {
    // Existing keys keep their values even when they differ from the default. For example, merging
    // {chest to X} with {chest to D, barrel to E} adds only barrel and returns true.
    var changed = false
    for ((key, value) in defaults) {
        if (!containsKey(key)) {
            put(key, value)
            changed = true
        }
    }
    return changed
}

internal fun defaultBlockEntityConfig(): MutableMap<String, ContainerConfig> {
    // Every listed id gets a plain ContainerConfig except shulker_box, whose override sets
    // comparatorCountsDisabledSlots.
    return linkedContainerMap(
        arrayOf(
            "minecraft:chest",
            "minecraft:trapped_chest",
            "minecraft:barrel",
            "minecraft:shulker_box",
            "minecraft:dispenser",
            "minecraft:dropper",
            "minecraft:hopper",
            "minecraft:brewing_stand"
        ),
        mapOf(
            "minecraft:shulker_box" to ContainerConfig(comparatorCountsDisabledSlots = true)
        )
    )
}

internal fun defaultEntityConfig(): MutableMap<String, EntityContainerConfig> {
    // Both minecart ids get comparatorCountsDisabledSlots set, while every boat and the raft use a
    // plain EntityContainerConfig.
    return linkedEntityContainerMap(
        arrayOf(
            "minecraft:oak_chest_boat",
            "minecraft:spruce_chest_boat",
            "minecraft:birch_chest_boat",
            "minecraft:jungle_chest_boat",
            "minecraft:acacia_chest_boat",
            "minecraft:dark_oak_chest_boat",
            "minecraft:mangrove_chest_boat",
            "minecraft:cherry_chest_boat",
            "minecraft:pale_oak_chest_boat",
            "minecraft:bamboo_chest_raft",
            "minecraft:chest_minecart",
            "minecraft:hopper_minecart"
        ),
        mapOf(
            "minecraft:chest_minecart" to EntityContainerConfig(comparatorCountsDisabledSlots = true),
            "minecraft:hopper_minecart" to EntityContainerConfig(comparatorCountsDisabledSlots = true)
        )
    )
}

private fun linkedContainerMap(
    ids: Array<String>,
    overrides: Map<String, ContainerConfig> = emptyMap()
): MutableMap<String, ContainerConfig> {
    // LinkedHashMap keeps the ids in array order, so Gson writes them to the file in that order.
    // Override keys that are not among the ids are ignored.
    val map = LinkedHashMap<String, ContainerConfig>()
    for (id in ids) {
        map[id] = overrides[id] ?: ContainerConfig()
    }
    return map
}

private fun linkedEntityContainerMap(
    ids: Array<String>,
    overrides: Map<String, EntityContainerConfig> = emptyMap()
): MutableMap<String, EntityContainerConfig> {
    // Builds the entity counterpart of the block entity map, with the same ordering and override
    // rules.
    val map = LinkedHashMap<String, EntityContainerConfig>()
    for (id in ids) {
        map[id] = overrides[id] ?: EntityContainerConfig()
    }
    return map
}
