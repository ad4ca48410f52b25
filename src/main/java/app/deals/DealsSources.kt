package app.deals

import app.data.CardDataSource
import app.errors.ErrorFactory
import app.filter.FilterSource
import app.games2.DealsLoader
import app.games3.SortOption
import app.model.Deal
import app.result.ApiResult
import app.result.SuccessResult
import app.storage.GamesRepository
import app.util.GameMappers
import app.filter.data.FilterState
import kotlin.coroutines.cancellation.CancellationException

/** The filter stored for [category], or the default one. */
fun FilterSource.filterFor(category: DealsCategory): DealsFilter =
    (this as? FilterState)?.filters?.get(category) ?: DealsFilter()

/** The first page of deals through [loader]: in the stored sort order, filtered by the stored deals filter. */
class FilteredDeals(private val loader: DealsLoader) : CardDataSource {
    override suspend fun deals(sortBy: SortOption): ApiResult<List<Deal>> {
        val page = runCatching { loader(1) }.onFailure { if (it is CancellationException) throw it; it.printStackTrace() }.getOrNull()
            ?: return ErrorFactory.error(message = "Request failed")
        return SuccessResult(page.results.map { GameMappers.toSaleGame(it) })
    }
}

/** Stores the deals sort order that GamesRepository.getSortOrder reads. */
fun GamesRepository.saveSortOrder(sortBy: SortOption) {
    preferences.edit().putString("KEY_DEALS_SORT_BY", sortBy.name).apply()
}
