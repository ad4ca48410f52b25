/*
 * Loads deals for the deals category into DealsState by reading the stored filter and sort order,
 * marking the state as loading and fetching deals in that order. It then stores the list, or sets
 * the error flag and clears the sort. A load starts on construction and on every reloadDeals call.
 * A counter stamps each load so that one overtaken by a newer load drops its result.
 * onGamesDealsOpen logs an analytics event and sends a navigation event.
 */
package app.deals

import app.data.CardDataSource
import app.dealfilter.DealsCategory
import app.events.BadgeHolder
import app.filter.FilterSource
import app.filter.FilterStateUpdater
import app.result.ErrorResult
import app.result.SuccessResult
import app.storage.GamesRepository
import app.base.BaseViewModel
import app.analytics.AnalyticsTracker
import app.events.ActionType
import channel.EventChannel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import navigation.GamesNavEvent

class DealsViewModel(
    private val dealsApi: CardDataSource,
    private val sortSource: GamesRepository,
    private val preferences: BadgeHolder,
    private val filterSource: FilterSource,
    private val filterStore: FilterStateUpdater,
) : BaseViewModel<DealsState>(DealsState()) {
    /**
     * Read and written only inside loadDeals, which raises it once per load.
     */
    private var loadGeneration = 0

    init {
        launch {
            loadDeals()
        }
    }

    /**
     * Each call launches its own load, and only the last one started sets the state.
     */
    fun reloadDeals() {
        launch {
            loadDeals()
        }
    }

    /** The Games tab's deals entry opens the whole deals list. */
    fun onGamesDealsOpen() {
        // The event host must be an EventChannel; any other type makes the cast throw.
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAMES_DEALS, null)
        (preferences.eventHost as EventChannel).send(GamesNavEvent(ActionType.GamesDeals))
    }

    private suspend fun loadDeals() {
        val generation = ++loadGeneration
        val category = DealsCategory.Deals
        val filter = filterSource.filterFor(category)
        val sortBy = sortSource.getSortOrder()

        // Sort and filter reach the state before the fetch returns, so they show while loading.
        state = state.copy(
            isLoading = true,
            dealsSortBy = sortBy,
            filter = filter
        )

        // The fetch is given the sort order only.
        val result = dealsApi.deals(sortBy)
        // Example: load A takes stamp 1, then load B takes 2; when A returns, 1 != 2, so A returns
        // without touching the state.
        if (generation != loadGeneration) return

        // Builds on the current state, which may have changed while loading
        state = when (result) {
            is ErrorResult -> state.copy(isLoading = false, isError = true, dealsSortBy = null)
            is SuccessResult -> state.copy(
                isLoading = false,
                gamesDeals = result.value,
                isError = false
            )
        }
    }
}
