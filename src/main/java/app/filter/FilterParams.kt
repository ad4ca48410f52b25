/*
 * Pairs a deals category with the filter to apply to it.
 */
package app.filter

import app.deals.DealsCategory
import app.deals.DealsFilter

data class Params(
    val filterType: DealsCategory,
    val gamesFilter: DealsFilter
)
