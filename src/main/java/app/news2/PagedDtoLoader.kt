/*
 * The fetch function, mapper and cache supplier are injected, so one loader class fits any
 * function shaped like the fetch lambdas beside it. Neighbouring keys are read from the page
 * numbers in each response's previous and next links instead of being computed. Refreshing empties
 * the cache and restarts at page 1, since a null refresh key makes load default to 1.
 */
package app.news2

import cache.ExpiringValue
import cz.bramenex.prilazo.library.api.data.PagerDto
import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Paged source that loads [PagerDto] pages, caches them per page number
 * and maps their results.
 */
class PagedDtoLoader(
    private val fetchPage: suspend (Int) -> PagerDto<*>?,
    private val mapper: (Any?) -> Any?,
    private val cacheSupplier: () -> MutableMap<Int, ExpiringValue<PagerDto<*>>>
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        cacheSupplier().clear()
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 1
            var value = cacheSupplier()[page]?.get()
            if (value == null) {
                value = fetchPage(page)
                if (value != null) cacheSupplier()[page] = ExpiringValue(value)
            }
            // A link that parses to the current page is dropped so paging never requests the same
            // key twice. On page 2, a previous link without page= parses as 1 and is kept.
            val previous = parsePageNumber(value?.previous)?.takeIf { it != page }
            val next = parsePageNumber(value?.next)?.takeIf { it != page }

            if (value == null) {
                LoadResult.Page(
                    emptyList(),
                    previous,
                    next,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                )
            } else if (params.placeholdersEnabled) {
                // Example: count 120, previous 1 and 50 results give position 50 and 120 - (50 +
                // 50) = 20 items after.
                val totalCount = value.count
                // pages hold 50 items
                val position = (previous ?: 0) * 50
                LoadResult.Page(
                    value.results.map(mapper) as List<Any>,
                    previous,
                    next,
                    position,
                    totalCount - (value.results.size + position),
                )
            } else {
                LoadResult.Page(
                    value.results.map(mapper) as List<Any>,
                    previous,
                    next,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            LoadResult.Error(ex)
        }
    }

    private companion object {
        val pagePattern = Regex("page=([0-9]*)")

        /**
         * No link means no neighbour. A link without a page parameter means page 1. "page=" with
         * no digits makes toInt throw NumberFormatException, which load turns into an error
         * result.
         */
        fun parsePageNumber(s: String?): Int? {
            if (s == null) return null
            return pagePattern.find(s)?.groups?.get(1)?.value?.toInt() ?: 1
        }
    }
}
