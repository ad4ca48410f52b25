package wishlist

import app.games.GameRepository
import app.scope.ScopeHolder
import app.widget.WidgetUpdateScheduler
import app.widget.releaseReminderCheck
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.launch

/**
 * Removes a game and launches an update for it.
 */
class RemoveGame(private val repository: GameStore, private val scopeHolder: ScopeHolder) {

    suspend fun removeGame(game: Game) {
        with(repository as GameRepository) {
            synchronized(this) {
                // Only marks the game as updated while holding the repository lock.
                markUpdated(game.id)
            }
        }

        val scope = scopeHolder.scope as WidgetUpdateScheduler
        // Launched without waiting, so removeGame returns before the refresh finishes.
        scope.launch {
            releaseReminderCheck(game, scope)
        }
    }
}
