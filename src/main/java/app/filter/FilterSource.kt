package app.filter

import app.deals.filterFor

/** Where the games lists read their stored filters from. */
interface FilterSource {
    /** The filter stored for [category], or the default one. */
    fun getFilter(category: DealsCategory): DealsFilter = filterFor(category)
}
