package app.news2

import app.games2.GamesListLoader
import app.player.PlayerCache
import cache.ExpiringValue
import p4.H0_2
import p4.I0_2
import p4.J0_2
import p4.L0_2
import p4.M0_2
import app.util.DatabaseMappers

internal class IgdbPagedLoader(
    private val gameFetcher: GamesListLoader,
    private val cache: PlayerCache
) : L0_2() {

    override fun a(status: M0_2) {
        // Clears all cached pages in the shared PlayerCache.
        cache.entries.clear()
    }

    override suspend fun b(params: H0_2): Any {
        return try {
            val page = (params.a() as Int?) ?: 1
            var value = cache.entries[page]?.get()
            if (value == null) {
                value = gameFetcher(page)
                if (value != null) cache.entries[page] = ExpiringValue(value)
            }
            // Neighbours come from page arithmetic, not from the response.
            val previous = if (page > 1) page - 1 else null
            // An empty page ends paging forward.
            val next = if (value == null || value.games.isEmpty()) null else page + 1

            if (value == null) {
                J0_2(
                    emptyList<Any>(),
                    previous,
                    null,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                )
            } else if (params.a) {
                // pages hold 500 items
                val position = (previous ?: 0) * 500
                // Example: page 3 gives position 1000; the items-after count is always 500 here.
                J0_2(
                    value.games.map { DatabaseMappers.toGame(it) },
                    previous,
                    next,
                    position,
                    500,
                )
            } else {
                J0_2(
                    value.games.map { DatabaseMappers.toGame(it) },
                    previous,
                    next,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                )
            }
        } catch (ex: Exception) {
            // Any failure becomes an error result instead of being thrown.
            ex.printStackTrace()
            I0_2(ex)
        }
    }
}
