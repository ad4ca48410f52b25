/*
 * Handles a game tap. It logs analytics with the click source from current state, navigates to the
 * game, waits 300 ms, then moves the game id to the front of the stored recent list.
 */
package app.games.search

import androidx.core.content.edit
import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import kotlinx.coroutines.delay

/**
 * Records a game click, opens the game and updates the recent searches storage.
 */
class RecordRecentGame(private val viewModel: GamesSearchViewModel, private val game: Game) {
    suspend fun record() {
        AnalyticsTracker.logEvent(
            viewModel.currentState().clickSource,
            AnalyticsParams(
                gameId = game.id,
            ),
        )
        viewModel.screenNavigator.navigateToGame(game)
        delay(300L)
        val state = viewModel.bestGamesRepository.repository
        // Locking on the repository keeps this read-modify-write from interleaving with other
        // blocks locked on the same object.
        synchronized(state) {
            state.scope.saveGameDetail(game)
            val current = state.scope.getRecentSearches().toMutableList()
            current.remove(game.id)
            // Example: [4, 7, 2] with game 7 gives [7, 4, 2]. Only the first 10 ids survive, and
            // they are saved joined by ";".
            current.add(0, game.id)
            val trimmed = if (current.size > 10) current.subList(0, 10) else current
            state.scope.recentSearchesState.value = trimmed
            state.scope.preferences.edit {
                putString("KEY_RECENT_SEARCHED_GAMES", trimmed.joinToString(";"))
            }
        }
    }
}
