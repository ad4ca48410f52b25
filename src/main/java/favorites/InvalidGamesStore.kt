package favorites

import app.games3.GameDetail
import app.storage.GamesRepository
import kotlinx.coroutines.sync.Mutex

/** Favourite ids whose game is not stored on the device, or stored as the unknown placeholder game; [lock] serialises their syncs. */
class InvalidGamesStore(private val games: GamesRepository) {
    val lock = Mutex()
    val pending = mutableSetOf<Long>()

    fun invalidGameIds(): List<Long> {
        games.getAllFavoriteIds().filterTo(pending) { games.getGameDetail(it)?.isInvalidGame() ?: true }
        return pending.toList()
    }

    /** A game fetched again is no longer pending. */
    fun updateGame(detail: Any?) {
        pending.remove((detail as GameDetail).id)
    }
}
