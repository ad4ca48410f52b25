package app.games.search

import cz.bramenex.prilazo.feature.games.model.Game

/**
 * Loads featured games unless they are already in ViewModel state, and stores them there.
 */
class FeaturedGamesLoader(private val viewModel: GamesSearchViewModel) {
    suspend fun load() {
        val current = viewModel.currentState().featuredGames
        // Games already in state skip the repository call but still clear the loading flag.
        if (current.isNotEmpty()) {
            viewModel.updateState { it.copy(isFeaturedGamesLoading = false, featuredGames = current) }
            return
        }

        // Null data is stored as an empty list.
        @Suppress("UNCHECKED_CAST")
        val featured = viewModel.releaseRepository.loadGameData().data as List<Game>? ?: emptyList()
        viewModel.updateState { it.copy(isFeaturedGamesLoading = false, featuredGames = featured) }
    }
}
