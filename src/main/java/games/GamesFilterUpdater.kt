package games

import deals.DealsFilter

// The index selects which update is applied to the filter.
class GamesFilterUpdater(private val index: Int) : (DealsFilter) -> DealsFilter {
    companion object {
        val toggleRareDeals = GamesFilterUpdater(0)
        val toggleDemo = GamesFilterUpdater(1)
        val clearAll = GamesFilterUpdater(2)
    }

    /**
     * Index 0 flips rareDealsEnabled, 1 flips onlyWithDemo, and any other value returns a
     * default DealsFilter.
     */
    override operator fun invoke(filter: DealsFilter): DealsFilter {
        return when (index) {
            0 -> filter.copy(rareDealsEnabled = !filter.rareDealsEnabled)
            1 -> filter.copy(onlyWithDemo = !filter.onlyWithDemo)
            else -> DealsFilter()
        }
    }
}
