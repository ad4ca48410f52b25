/*
 * Chooses a paged loader for a list state from the repository's shared caches. Each branch pairs a
 * page loader with a mapper and a cache supplier. Modes map to loaders; unsupported states throw.
 */
package game.data

import app.games2.BestGamesPager
import app.games2.DealsLoader
import app.games2.DtoMapper
import app.games2.FreeToPlayLoader
import app.games2.GameRepositoryImpl
import app.games2.GamesListLoader
import app.games2.GamesPageLoader
import app.games2.TrendingGamesLoader
import app.games3.GameGenreList
import app.games3.GameModeList
import app.games3.ReleaseGamesMode
import app.games3.UpcomingGamesMode
import app.games3.FreeToPlayMode
import app.games3.GamesQuery
import app.games3.SaleGamesMode
import app.games3.TrendingGamesMode
import app.news2.PagedDtoLoader
import app.news2.IgdbPagedLoader
import app.config.FeatureFlags
import content.ScaffoldContent
import state.ListContentState

class GameParamsRequest(
    private val source: GameRepositoryImpl,
) {
    fun createRequest(params: ListContentState) : ScaffoldContent {
        // Inside run, bare names such as searchCache, detailCache and this refer to the
        // repository, so every loader shares its caches.
        return source.run {
            // Branch order matters because the first match wins. GamesQuery looks up its per-query
            // cache on every supplier call. Trending hands out a new empty map each call, so
            // nothing it caches is kept. Any other state throws IllegalArgumentException.
            when (params) {
                is GameModeList, is GameGenreList  -> when (FeatureFlags.gameSource) {
                    FeatureFlags.SourceFlag.IGDB -> {
                        // The map is looked up once here, keyed by params, and the supplier
                        // returns that same map every time. A second request with equal params
                        // reuses the first request's pages.
                        val cache = searchCache.getOrPut(params) { LinkedHashMap() }
                        IgdbPagedLoader(
                            GamesListLoader(params, this)
                        ) { cache }
                    }
                    FeatureFlags.SourceFlag.RAWG -> {
                        val cache = detailCache.getOrPut(params) { LinkedHashMap() }
                        PagedDtoLoader(
                            GamesPageLoader(params, this),
                            mapper = DtoMapper.gameDetailMapper,
                            cacheSupplier = { cache }
                        )
                    }
                }
                // Upcoming and release modes share detailCache with the RAWG list branch. Entries
                // stay apart only because each key is a different params value.
                UpcomingGamesMode, ReleaseGamesMode -> {
                    val cache = detailCache.getOrPut(params) { LinkedHashMap() }
                    PagedDtoLoader(
                        GamesPageLoader(params, this), mapper = DtoMapper.gameSummaryMapper,
                        cacheSupplier = { cache }
                    )
                }
                // Free-to-play and sale modes take no params. Each uses one fixed repository
                // cache, so all their requests share the same pages.
                FreeToPlayMode -> PagedDtoLoader(
                    FreeToPlayLoader(this),
                    mapper = DtoMapper.freeToPlayMapper,
                    cacheSupplier = { freeToPlayCache }
                )
                SaleGamesMode -> PagedDtoLoader(
                    DealsLoader(this),
                    mapper = DtoMapper.saleMapper,
                    cacheSupplier = { dealsCache },
                )
                is GamesQuery -> PagedDtoLoader(
                    BestGamesPager(params, this),
                    mapper = DtoMapper.gameCardMapper,
                    cacheSupplier = { gameQueryCache.getOrPut(params) { LinkedHashMap() } }
                )
                is TrendingGamesMode -> PagedDtoLoader(
                    TrendingGamesLoader(this),
                    mapper = DtoMapper.gameListMapper,
                    cacheSupplier = { LinkedHashMap() }
                )
                else -> throw IllegalArgumentException("No games list for $params")
            }
        }
    }
}
