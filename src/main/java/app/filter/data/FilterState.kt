package app.filter.data

import app.deals.DealsCategory
import app.deals.DealsFilter
import app.filter.FilterSource
import app.filter.FilterStore

/** The stored filters, one per category; a category without one uses the default DealsFilter. */
class FilterState : FilterStore, FilterSource {
    val filters = mutableMapOf<DealsCategory, DealsFilter>()
}
