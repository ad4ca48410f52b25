/*
 * Edits the deals filter stored for one category. It starts from the filter already stored for
 * that category, and it launches GamesFetchLambda once when it is created. Every chip, slider and
 * toggle goes through applyFilter, which first stores the new filter and then copies it into the
 * screen state. dealsState exposes the Plus subscription flow that gates the deals filter.
 */
package games

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.deals.DealsCategory
import app.deals.filterFor
import app.deeplink.Router
import app.events.ActionType
import app.events.DefaultEventHandler
import app.filter.FilterSource
import app.filter.FilterStateUpdater
import app.filter.Params
import app.games3.GenreInfo
import base.BaseViewModel
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import deals.DealsFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Whether the deals filter can be used: with Plus. */
fun SubscriptionManager.dealsState(): Flow<Boolean> = plusActive

/**
 * Edits the filter stored for [category]; every change is stored at once, so the lists request with
 * it. Rare deals are a deals filter; the chips wait for GamesFetchLambda's availability step.
 */
class FilterViewModel(
    val category: DealsCategory,
    filterSource: FilterSource,
    private val filterStore: FilterStateUpdater,
    private val backNavigator: DefaultEventHandler,
    private val router: Router,
    val dealsService: SubscriptionManager,
) : BaseViewModel<GamesState>(
    GamesState(false, filterSource.filterFor(category), true, true, category == DealsCategory.Deals, null)
) {
    init {
        // GamesFetchLambda receives this view model and is invoked once, in viewModelScope.
        viewModelScope.launch { GamesFetchLambda(this@FilterViewModel)() }
    }

    /**
     * The new filter is computed from the state's current filter, stored for the category first
     * and then put into state, so the store and the screen hold the same filter.
     */
    fun applyFilter(update: (DealsFilter) -> DealsFilter) {
        val filter = update(currentState.gamesFilter)
        filterStore.applyFilterParams(Params(category, filter))
        updateState(currentState.copy(gamesFilter = filter))
    }

    /** Adds the mode's id to the filter, or removes it when already there. */
    fun onGameModeClick(mode: GameMode) = applyFilter { it.copy(gameModeIds = it.gameModeIds.toggle(mode.id)) }

    /**
     * GenreInfo ids are narrowed with toInt because the filter keeps genre ids as Int.
     */
    fun onGenreClick(genre: GenreInfo) = applyFilter { it.copy(genreIds = it.genreIds.toggle(genre.id.toInt())) }

    /**
     * The new score replaces the previous minimum outright; it is not toggled.
     */
    fun onMinOpenCriticScoreChange(score: Int) = applyFilter { it.copy(minOpenCriticScore = score) }

    fun onRareDealsChanged() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_RARE_DEALS, null)
        applyFilter(GamesFilterUpdater.toggleRareDeals)
    }

    fun onDemoAvailableChanged() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_DEMO_AVAILABLE, null)
        applyFilter(GamesFilterUpdater.toggleDemo)
    }

    fun onResetFilter() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_RESET_FILTER, null)
        // Clearing goes through applyFilter like any other edit, so the cleared filter is stored
        // too.
        applyFilter(GamesFilterUpdater.clearAll)
    }

    /**
     * Back is sent through the shared default event handler, not through the router.
     */
    fun onGoBack() = backNavigator.sendDefaultEvent()

    fun onOpenSubscription() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_SUBSCRIPTION, null)
        viewModelScope.launch { router.navigate(ActionType.Subscription) }
    }

    /**
     * Removes the id when present, otherwise appends it: [1, 3].toggle(3) gives [1], and
     * [1].toggle(3) gives [1, 3].
     */
    private fun List<Int>.toggle(id: Int) = if (id in this) this - id else this + id
}
