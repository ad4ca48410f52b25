/*
 * Stores a deals filter under its category, then clears cached game data tied to that category.
 * Both constructor dependencies are cast without a check to FilterState and GameRepositoryImpl, so
 * any other implementation throws ClassCastException.
 */
package app.filter

import app.deals.DealsCategory
import app.filter.data.FilterState
import app.games2.GameRepositoryImpl
import game.data.GameRepository
import app.games3.GameGenreList
import app.games3.GameModeList

class FilterStateUpdater(
    private val filterStore: FilterStore,
    private val gameStore: GameRepository
) {
    fun applyFilterParams(params: Params) {
        val category = params.filterType
        val filter   = params.gamesFilter
        (filterStore as FilterState).filters[category] = filter

        val store = gameStore as GameRepositoryImpl
        // Categories other than the three below keep the filter without touching any cache.
        when (category) {
            DealsCategory.HOME_PAGER -> {
                // Whenever home page filter changes, clear pager cache
                store.pagerCache.clear()
            }
            // Only mutable-map values are emptied; their keys stay in detailCache.
            DealsCategory.MODE -> {
                // Drop all mode detail caches
                store.detailCache.keys
                    .filterIsInstance<GameModeList>()
                    .forEach { (store.detailCache[it] as? MutableMap<*, *>)?.clear() }
            }
            DealsCategory.GENRE -> {
                // Drop all genre detail caches
                store.detailCache.keys
                    .filterIsInstance<GameGenreList>()
                    .forEach { (store.detailCache[it] as? MutableMap<*, *>)?.clear() }
            }
            else -> {}
        }
    }
}
