/*
 * Holds the string-keyed config maps for block entities and entities, with defaults built in.
 */
package me.cybera.selective_slots.config

data class ContainersConfig (
    var blockEntities: MutableMap<String, ContainerConfig> = defaultBlockEntityConfig(),
    var entities: MutableMap<String, EntityContainerConfig> = defaultEntityConfig()
) {
    /**
     * Uses the non-short-circuit `or`, so both maps are merged even when the first reports a
     * change.
     */
    fun ensureDefaults(defaults: ContainersConfig): Boolean {
        var changed = false
        changed = changed or blockEntities.mergeMissing(defaults.blockEntities)
        changed = changed or entities.mergeMissing(defaults.entities)
        return changed
    }
}
