/*
 * Drives a game search screen: on creation it posts a screen event and starts the recent and
 * featured loaders side by side. Each query change stores the text and, unless the query is blank,
 * runs a delayed search. Only the newest search survives, because every change cancels the pending
 * job first. A feature flag read at search time picks the search source, and the result either
 * fills the games or sets an error.
 */
package app.games.search

import app.base.BaseViewModel
import app.config.FeatureFlags
import app.events.ActionType
import app.events.AppSettings
import app.events.CountryEventHandler
import app.events.DefaultEventHandler
import app.games2.GameRepositoryImpl
import app.result.ErrorResult
import app.result.SuccessResult
import game.data.BestGamesRepository
import game.data.GameDataLoader
import game.data.GameRepositoryHolder
import game.data.GenreRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GamesSearchViewModel(
  eventHandler: CountryEventHandler,
  val screenNavigator: AppSettings,
  private val gameRepository: GameRepositoryHolder,
  val genreRepository: GenreRepository,
  val releaseRepository: GameDataLoader,
  val bestGamesRepository: BestGamesRepository,
	private val analyticsTracker: DefaultEventHandler
) : BaseViewModel<GamesSearchState>(GamesSearchState(forceOpenKeyboard = true, isLoading = false, error = null, query = "", games = null, recentSearchedGames = emptyList(), isFeaturedGamesLoading = true, featuredGames = emptyList())) {

    init {
        eventHandler.postEvent(ActionType.GamesSearch)
        launch { RecentGamesLoader(this@GamesSearchViewModel).load() }
        launch { FeaturedGamesLoader(this@GamesSearchViewModel).load() }
    }

    /**
     * Holds the single pending search so that a later or blank query can cancel it; it is null
     * when no search runs.
     */
    private var searchJob: Job? = null

    fun onQueryChanged(query: String) {
        state = state.copy(query = query)

        // A blank query, such as three spaces, cancels any search and shows an empty list rather
        // than null, with no error.
        if (query.isBlank()) {
            searchJob?.cancel(null)
            searchJob = null
            state = state.copy(isLoading = false, error = null, games = emptyList())
            return
        }

        // Cancelling here means that typing "ze" and then "zel" within 300 ms only searches for
        // "zel".
        searchJob?.cancel(null)
        searchJob = null
        searchJob = launch {
            // Null games mark a search in progress, unlike the empty list set for a blank query.
            state = state.copy(isLoading = true, error = null, games = null)
            // Wait briefly so that fast typing does not start a search for every keystroke
            delay(300)

            val repo = gameRepository.repository as GameRepositoryImpl

            val result = when (FeatureFlags.searchSource) {
                // The query is trimmed, so " zelda " is searched as "zelda".
                FeatureFlags.SearchSource.IGDB -> repo.searchIgdbGames(query.trim())
                FeatureFlags.SearchSource.LEGACY -> repo.searchGames(query.trim())
            }

            when (result) {
                is ErrorResult -> state = state.copy(isLoading = false, error = result.error)
                is SuccessResult -> state = state.copy(isLoading = false, games = result.value)
            }
        }
    }
}
