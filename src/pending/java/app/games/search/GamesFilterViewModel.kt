package app.games.search

import android.content.res.Resources
import app.analytics.AnalyticsTracker
import app.events.AppSettings
import app.events.DefaultEventHandler
import app.events.HelpHolder
import app.events.SettingsHolder
import app.filter.DealsCategory
import app.filter.FilterSource
import app.games3.GameGenreList
import app.games3.GameModeList
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import game.data.FilterRepository
import game.data.GameParamsRequest
import kotlinx.coroutines.Job
import base.BaseViewModel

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

    init {
        launch(ClearAction(this))
    }

    fun applyTypeFilter() {
        val typeFilter = when (val type = state.type) {
            is GameGenreList -> gameModeProvider.getFilter(DealsCategory.Genre)
            is GameModeList -> gameModeProvider.getFilter(DealsCategory.GameMode)
            else -> null
        }
        // A refresh is forced only when a filter was already set and now differs, so the first
        // assignment from null never forces one. A type that is neither genre nor mode clears an
        // existing filter and forces a refresh.
        val forceRefresh = state.gamesFilter != null && typeFilter != state.gamesFilter
        if (forceRefresh) {
            AnalyticsTracker.logEvent(AnalyticsEvent.GamesList.ACTION_FORCE_REFRESH, null)
        }
        // isInitLoading is reset on every call, even when the filter is unchanged.
        setState(state.copy(gamesFilter = typeFilter, forceRefresh = forceRefresh, isInitLoading = true))
    }
}
