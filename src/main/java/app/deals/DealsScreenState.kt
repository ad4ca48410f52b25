/*
 * Holds the deals screen's title, sort, filter and loading flags; isFilterApplied is true only for
 * a filter that is set and differs from a default DealsFilter.
 */
package app.deals

import app.dealfilter.DealsFilter
import app.games3.SortOption
import app.base.UiState

data class DealsScreenState(
    val title: Int?,
    val showSortByBottomSheet: Boolean,
    val gamesFilter: DealsFilter?,
    val forceRefresh: Boolean,
    val dealsSortBy: SortOption?,
    val isInitLoading: Boolean
) : UiState {
    /**
     * A null filter and a default-constructed one both count as not applied.
     */
    val isFilterApplied = gamesFilter != null && gamesFilter != DealsFilter()

    override fun toString(): String =
        "State(title=$title, showSortByBottomSheet=$showSortByBottomSheet, gamesFilter=$gamesFilter, " +
            "forceRefresh=$forceRefresh, dealsSortBy=$dealsSortBy, isInitLoading=$isInitLoading)"
}
