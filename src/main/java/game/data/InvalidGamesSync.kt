/*
 * Refreshes every game the store marks invalid, then clears the store's pending set. The store's
 * lock is held for the whole pass, so concurrent calls run one after another.
 */
package game.data

import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import favorites.InvalidGamesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class InvalidGamesSync(
    val mutex: InvalidGamesStore,
    val fetcher: FetchTimeToBeat
) {
    suspend fun syncInvalidGames() {
        mutex.lock.withLock {
            val update = mutex.invalidGameIds()
            // With nothing invalid, the early return releases the lock without logging an event.
            if (update.isEmpty()) return
            AnalyticsTracker.logEvent(
                AnalyticsEvent.Favorites.ACTION_UPDATE_INVALID_GAMES,
                AnalyticsParams(update.size)
            )
            // All fetches run on the IO dispatcher, one id after another, and the lock is held
            // until they finish.
            withContext(Dispatchers.IO) {
                fetchAllTimesToBeat(update)
            }
            // Pending is cleared even when some fetches failed. It stays uncleared only if a fetch
            // throws.
            mutex.pending.clear()
        }
    }
}
