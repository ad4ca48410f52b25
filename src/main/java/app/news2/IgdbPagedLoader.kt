/*
 * Paging source for game lists that checks the supplied per-page cache before calling the game
 * loader, and stores each non-null result it fetches. Page numbers start at 1. Each earlier page
 * is the current number minus one. Paging stops when a page is null or has no games. Refreshing
 * clears the cache and restarts at page 1, so caching only helps if the supplier returns the same
 * map on every call.
 */
package app.news2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.games2.GamesListLoader
import cache.ExpiringValue
import cz.bramenex.prilazo.library.api.data.IgdbPagerDto
import app.util.DatabaseMappers

internal class IgdbPagedLoader(
    private val gameFetcher: GamesListLoader,
    private val cache: () -> MutableMap<Int, ExpiringValue<IgdbPagerDto>>
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // Clears all cached pages of this list.
        cache().clear()
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 1
            // An absent entry, or one whose get() yields null, counts as a miss and triggers a
            // fetch.
            var value = cache()[page]?.get()
            if (value == null) {
                value = gameFetcher(page)
                if (value != null) cache()[page] = ExpiringValue(value)
            }
            val previous = if (page > 1) page - 1 else null
            val next = if (value == null || value.games.isEmpty()) null else page + 1

            // A null fetch result gives an empty page with no next key, which ends the list
            // instead of producing an error.
            if (value == null) {
                LoadResult.Page(
                    emptyList<Any>(),
                    previous,
                    null,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                )
            } else if (params.placeholdersEnabled) {
                // pages hold 500 items
                val position = (previous ?: 0) * 500
                // Example: page 3 gives position 1000; the items-after count is 500 unless there is no next page.
                LoadResult.Page(
                    value.games.map { DatabaseMappers.toGame(it) },
                    previous,
                    next,
                    position,
                    if (next == null) 0 else 500,
                )
            } else {
                LoadResult.Page(
                    value.games.map { DatabaseMappers.toGame(it) },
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
}
