/*
 * Stores settings keyed by SettingKey in a private mutable map. Two maps are equal when their
 * contents match, and plus merges two maps into a new one.
 */
package settings.map

import settings.SettingKey

class SettingsMap(
    mapDelegate: Map<SettingKey, Any> = emptyMap()
) {
    /**
     * toMutableMap makes a copy, so later puts never write into the caller's map.
     */
    private val map = mapDelegate.toMutableMap()

    fun get(key: SettingKey): Any? = map[key]

    fun put(key: SettingKey, value: Any) {
        map[key] = value
    }

    /**
     * Entries from other are put in second, so on a duplicate key the right-hand value wins.
     * Neither operand is changed.
     */
    operator fun plus(other: SettingsMap): SettingsMap {
        val newMap = buildMap {
            putAll(map)
            putAll(other.map)
        }
        return SettingsMap(newMap)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is SettingsMap && map == other.map
    }

    override fun hashCode(): Int = map.hashCode()

    companion object {
        val DEFAULT = SettingsMap()
    }
}
