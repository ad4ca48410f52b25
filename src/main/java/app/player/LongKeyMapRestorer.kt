package app.player

import androidx.compose.runtime.snapshots.SnapshotStateMap

/* synthetic class */ object LongKeyMapRestorer : Function1<Map<String, Any?>, SnapshotStateMap<Long, Any?>> {
    // Restores a saved map whose keys were stored as strings
    override fun invoke(raw: Map<String, Any?>): SnapshotStateMap<Long, Any?> {
        val map = SnapshotStateMap<Long, Any?>()
        // toLong throws NumberFormatException on a non-numeric key; "01" and "1" become one key
        // and the later entry wins.
        map.putAll(raw.mapKeys { it.key.toLong() }.mapValues { it.value })
        return map
    }
}
