/*
 * Adds a game's ID to the front of one favorite category's list, saving the game's details first,
 * all under a lock on the repository. For the wishlist it then clears the stored notification
 * result, requests POST_NOTIFICATIONS on Android 13 and later, and publishes the game through
 * SyncGame when game sync is enabled. For every category it finally launches releaseReminderCheck
 * for the game on the held scope without waiting for it.
 */
package wishlist

import android.Manifest
import android.os.Build
import app.favorites.FavoriteAction
import app.flags.FeatureFlags
import app.games.GameRepository
import permission.ActivityHolder
import app.scope.ScopeHolder
import requests.ActivityRequestBuilder as ClockProvider
import app.widget.WidgetUpdateScheduler
import app.widget.releaseReminderCheck
import kotlinx.coroutines.launch

/**
 * Adds a game to the front of a favorite category. For the wishlist it also
 * asks for the notification permission and, when enabled, syncs the game.
 */
class AddGameToCategory(val repository: GameStore, private val eventSink: ActivityHolder, private val scopeHolder: ScopeHolder, private val wishlistNotifier: SyncGame) {

    suspend fun addGame(params: GameCategoryParams) {
        val (game, category) = params

        with(repository as GameRepository) {
            // The read, copy and write of the category list happen under the repository's monitor,
            // the same lock RemoveGame takes, so an add and a remove cannot interleave between
            // reading and writing a list.
            synchronized(this) {
                markUpdated(game.id)
                gamesRepository.saveGameDetail(game)

                val favorites =
                    ArrayList(gamesRepository.getFavoriteIdsForCategory(category))
                // Index 0 puts the newest game first, so [5, 9] becomes [7, 5, 9] for game 7; an
                // ID already present is not removed first and can appear twice.
                favorites.add(0, game.id)
                gamesRepository.setFavoriteIds(category, favorites)
            }
        }

        if (category == FavoriteAction.WISHLIST) {
            val provider = eventSink.host as ClockProvider
            // The stored permission answer is reset to null before the request below is made.
            provider.notificationResult.value = null

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                provider.notificationLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            if (FeatureFlags.isGameSyncEnabled()) {
                wishlistNotifier.publishGame(game)
            }
        }

        val scope = scopeHolder.scope as WidgetUpdateScheduler
        // launch does not suspend addGame, so the reminder check runs after addGame may already
        // have returned.
        scope.launch {
            releaseReminderCheck(game, scope)
        }
    }
}
