/*
 * Removes a game's ID from all favorite categories under a lock on the repository, then launches
 * releaseReminderCheck for the game on the held scope without waiting for it.
 */
package wishlist

import app.favorites.FavoriteAction
import app.games.GameRepository
import app.scope.ScopeHolder
import app.widget.WidgetUpdateScheduler
import app.widget.releaseReminderCheck
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.launch

/**
 * Removes a game from every favorite category and launches an update for it.
 */
class RemoveGame(private val repository: GameStore, private val scopeHolder: ScopeHolder) {

    suspend fun removeGame(game: Game) {
        with(repository as GameRepository) {
            // This is the same lock AddGameToCategory takes, so an add and a remove cannot
            // interleave their read and write of a category list.
            synchronized(this) {
                markUpdated(game.id)
                for (category in FavoriteAction.entries) {
                    val favorites = ArrayList(gamesRepository.getFavoriteIdsForCategory(category))
                    // removeAll drops every copy of the ID and returns true only if something was
                    // removed, so categories without the game are not rewritten.
                    if (favorites.removeAll { it == game.id }) gamesRepository.setFavoriteIds(category, favorites)
                }
            }
        }

        val scope = scopeHolder.scope as WidgetUpdateScheduler
        scope.launch {
            releaseReminderCheck(game, scope)
        }
    }
}
