/*
 * Builds the state of a simple games list screen in init, from the list settings held in the
 * client state. A title is picked for each settings type, and the settings' own games are shown at
 * once, with loading left on while that list is empty. Collections, only when the feature flag is
 * on, and id lists then fetch games in coroutines that overwrite the state. When there are no
 * settings, the problem is recorded and the back event is sent instead.
 */
package app.games.search

import android.content.res.Resources
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.config.FeatureFlags
import app.events.ActionType
import app.events.AppSettings
import app.events.CountryEventHandler
import app.events.DefaultEventHandler
import app.games2.GameRepositoryImpl
import app.games3.Collection2
import app.games3.GamesCollection
import app.games3.GameIds
import app.games3.TitleResId
import app.games3.TitleString
import app.result.ErrorResult
import app.util.onSuccess
import game.data.ClientStateHolder
import game.data.GameRepositoryWrapper
import game.data.ReleaseRepository

/**
 * Starts from an empty, non-loading state, which init replaces as soon as settings exist.
 */
class GamesListViewModel(
    clientState: ClientStateHolder,
    eventHandler: CountryEventHandler,
    val screenNavigator: AppSettings,
    private val backNavigator: DefaultEventHandler,
    resources: Resources,
    private val gameRepository: GameRepositoryWrapper,
    private val releaseRepository: ReleaseRepository
) : BaseViewModel<GamesSimpleListState>(GamesSimpleListState(title = "", games = emptyList(), gameIds = null, showReleaseDate = false, isLoading = false, isError = false)) {

    init {
        eventHandler.postEvent(ActionType.GamesSimpleList)

        val info = clientState.state.settings
        if (info != null) {
            val games = info.games
            // Worked out before the title because it also decides whether release dates are shown.
            val isCollection = info is Collection2
            // TitleResId and GameIds resolve a string resource, while TitleString and Collection2
            // carry their own text; any other settings type gets an empty title.
            val title = when (info) {
                is TitleResId -> resources.getString(info.titleResId)
                is GameIds -> resources.getString(info.titleResId)
                is TitleString -> info.title
                is Collection2 -> info.title
                else -> ""
            }

            // Release dates are shown only outside collections and only if some game has one
            state = state.copy(
                title = title,
                games = games,
                showReleaseDate = !isCollection && games.any { it.firstReleaseDate.date != null },
                isLoading = games.isEmpty()
            )

            if (info is Collection2) {
                if (FeatureFlags.isEnabled) {
                    launch {
                        // The wrapped repository must be a GameRepositoryImpl, because the cast
                        // throws otherwise.
                        val result = (gameRepository.repository as GameRepositoryImpl).getGamesCollection(info.collectionId)
                        // Success replaces the games. A failed fetch keeps the preloaded games, and
                        // ends loading with an error only when that list is empty.
                        result.onSuccess { games ->
                            state = state.copy(games = (games as GamesCollection).games, isLoading = false, isError = false)
                        }
                        if (result is ErrorResult && state.games.isEmpty()) {
                            state = state.copy(isLoading = false, isError = true)
                        }
                    }
                }
            } else if (info is GameIds) {
                launch {
                    // Loading is set again here, and any earlier error is cleared, even if
                    // preloaded games are already shown.
                    state = state.copy(isLoading = true, isError = false)
                    val result = (releaseRepository.repository as GameRepositoryImpl).getGamesByIds(info.gameIds.map { it.toLong() })
                    // Null data gives an empty list, the error flag follows the result type, and
                    // gameIds is stored only after the fetch ends.
                    state = state.copy(games = result.data ?: emptyList(), gameIds = info.gameIds, isLoading = false, isError = result is ErrorResult)
                }
            }
        } else {
            // Without settings there is nothing to show, so the failure is recorded and the screen
            // asks to go back.
            AnalyticsTracker.recordException(IllegalArgumentException("Games list info is null"))
            backNavigator.sendDefaultEvent()
        }
    }
}
