/*
 * Drives the filtered games list. At creation it reads the list type from the filter repository,
 * derives the title and builds a paged flow of games for that type. It then loads the stored
 * filter for the type's category into GamesFilterState and raises forceRefresh when that filter
 * differs from the one held before. The screen clears forceRefresh and isInitLoading through the
 * consume methods once it has acted on them. Navigation to a game or to a filter screen goes
 * through injected holders.
 */
package app.games.search

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.AnalyticsTracker
import app.content.ListContentState
import app.events.ActionType
import app.events.AppSettings
import app.events.DefaultEventHandler
import app.events.HelpHolder
import app.events.SettingsHolder
import app.filter.DealsCategory
import app.filter.FilterSource
import app.games3.GameGenreList
import app.games3.GameModeList
import app.games3.FreeToPlayMode
import app.games3.GamesQuery
import app.games3.ReleaseGamesMode
import app.games3.SaleGamesMode
import app.games3.TrendingGamesMode
import app.games3.UpcomingGamesMode
import channel.EventChannel
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import game.data.FilterRepository
import game.data.GameParamsRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import navigation.GamesNavEvent
import app.base.BaseViewModel

class GamesFilterViewModel(
    private val getGamesUseCase: AppSettings,
    private val filterStore: GameParamsRequest,
    private val filterRepository: FilterRepository,
    private val sortUseCase: SettingsHolder,
    private val genreUseCase: HelpHolder,
    private val gameModeProvider: FilterSource,
    private val filterPrefs: DefaultEventHandler,
    private val resources: Resources
) : BaseViewModel<GamesFilterState>(
    GamesFilterState(title = "", type = null, gamesFilter = null, forceRefresh = false, isInitLoading = true)) {

    private var filterJob: Job? = null

    /** The list's games, paged from the loader GameParamsRequest picks for the list's type. */
    val games: Flow<PagingData<Any>>

    init {
        // GamesList shows the list set in ClientState when it was opened.
        val type = filterRepository.client
        state = state.copy(title = titleOf(type), type = type)
        // The factory runs on each invalidation and builds a new source for the type captured at
        // init; cachedIn keeps loaded pages in viewModelScope so a new collector does not reload
        // them.
        games = Pager(PagingConfig(pageSize = 50)) { filterStore.createRequest(type) }.flow.cachedIn(viewModelScope)
    }

    init {
        launch { applyTypeFilter() }
    }

    fun applyTypeFilter() {
        val typeFilter = when (val type = state.type) {
            is GameGenreList -> gameModeProvider.getFilter(DealsCategory.GENRE)
            is GameModeList -> gameModeProvider.getFilter(DealsCategory.MODE)
            else -> null
        }
        // There is no refresh on the first call, because gamesFilter starts null; later, stored
        // filter F1 then F2 gives true and logs the event, while F1 then F1 gives false.
        val forceRefresh = state.gamesFilter != null && typeFilter != state.gamesFilter
        if (forceRefresh) {
            AnalyticsTracker.logEvent(AnalyticsEvent.GamesList.ACTION_FORCE_REFRESH, null)
        }
        // isInitLoading goes back to true on every call until onConsumeInitLoading clears it.
        state = state.copy(gamesFilter = typeFilter, forceRefresh = forceRefresh, isInitLoading = true)
    }

    /**
     * Genre titles use the genre's apiName as is, a query uses its year, and null or any unlisted
     * type gives an empty title.
     */
    private fun titleOf(type: ListContentState?): String = when (type) {
        is GameGenreList -> type.genre.apiName
        is GameModeList -> resources.getString(type.mode.gameModeName)
        is GamesQuery -> type.year.toString()
        TrendingGamesMode -> resources.getString(R.string.games_trending)
        FreeToPlayMode -> resources.getString(R.string.games_free_to_play)
        UpcomingGamesMode -> resources.getString(R.string.games_upcoming)
        ReleaseGamesMode -> resources.getString(R.string.games_released)
        SaleGamesMode -> resources.getString(R.string.deals_title)
        else -> ""
    }

    fun onOpenGame(game: Game) {
        launch { getGamesUseCase.navigateToGame(game) }
    }

    /** Opens the filter stored for the list's category, a genre's or a game mode's. */
    fun onOpenFilter() {
        AnalyticsTracker.logEvent(AnalyticsEvent.GamesList.CLICK_FILTER, null)
        // Every type other than GameGenreList, null included, goes to the mode filter route.
        val route = if (state.type is GameGenreList) ActionType.GameGenreFilter else ActionType.GameModeFilter
        (genreUseCase.eventHost as EventChannel).send(GamesNavEvent(route))
    }

    /** The screen has refreshed its list for the changed filter. */
    fun onConsumeForceRefresh() {
        state = state.copy(forceRefresh = false)
    }

    fun onConsumeInitLoading() {
        state = state.copy(isInitLoading = false)
    }
}
