package app.data

import app.games3.SortOption
import app.model.Deal
import app.result.ApiResult

/** The games on sale, in the given order. */
fun interface CardDataSource {
    suspend fun deals(sortBy: SortOption): ApiResult<List<Deal>>
}
