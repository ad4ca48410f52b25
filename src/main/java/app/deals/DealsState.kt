/*
 * Holds the loaded deals with their sort order, filter and error flag, starting in the loading
 * state with an empty list and a default filter.
 */
package app.deals

import app.model.Deal
import app.dealfilter.DealsFilter
import app.games3.SortOption
import app.base.UiState

data class DealsState(
    val isLoading: Boolean = true,
    val gamesDeals: List<Deal> = emptyList(),
    val dealsSortBy: SortOption? = null,
    val filter: DealsFilter = DealsFilter(),
    val isError: Boolean = false,
) : UiState {
    /**
     * Any filter equal to a default DealsFilter counts as not applied.
     */
    val isFilterApplied = filter != DealsFilter()

    override fun toString(): String =
        "State(isLoading=$isLoading, gamesDeals=$gamesDeals, dealsSortBy=$dealsSortBy, filter=$filter, isError=$isError)"
}
