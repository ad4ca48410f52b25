/*
 * Keeps ViewModel state in sync with the stored recent search ids by resolving each id to game
 * details.
 */
package app.games.search

import kotlinx.coroutines.flow.map

/**
 * Loads the recent searches from local storage into ViewModel state.
 */
class RecentGamesLoader(private val viewModel: GamesSearchViewModel) {
    suspend fun load() {
        val state = viewModel.genreRepository.repository
        // load suspends while this flow is collected. Ids whose lookup returns null are dropped,
        // and each emission replaces the whole recent list.
        state.scope.recentSearchesFlow
            .map { ids ->
                ids.mapNotNull { state.scope.getGameDetail(it) }
            }
            .collect { recentGames ->
                viewModel.updateState { it.copy(recentSearchedGames = recentGames) }
            }
    }
}
