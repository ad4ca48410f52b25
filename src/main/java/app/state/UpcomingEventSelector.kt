/*
 * Returns the earliest-starting loaded event whose start is later than seven days before now, or
 * null if there is none.
 */
package app.state

import app.event.EventRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UpcomingEventSelector(val source: ConfigStore) {
    suspend fun findNextEvent(): GamesEvent? {
        val repository = source as EventRepository
        @Suppress("UNCHECKED_CAST")
        val value =
            (repository.loadEvents(true).data as List<GamesEvent>?)
                ?.filter { it.startTime.time > System.currentTimeMillis() - 7.toDuration(DurationUnit.DAYS).inWholeMilliseconds }
        // The result is null when loading gave no data or when no event passes the filter. For
        // example, an event that started eight days ago is dropped, and one that started three
        // days ago can win.
        return value?.minByOrNull { it.startTime.time }
    }
}
