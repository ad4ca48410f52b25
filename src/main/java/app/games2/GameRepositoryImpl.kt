/*
 * Turns calls to three remote services into domain results: each suspend method makes one request,
 * maps the response body through GameMappers and returns an ApiResult. Every method follows the
 * same steps. A thrown CancellationException is rethrown. Any other exception becomes a failure
 * that carries the cause. A null body becomes an error result with the message "Request failed".
 * Calls that depend on region read regionProvider.region at call time. getGamesDeals is the only
 * method that reads or writes a cache, pagerCache, and clearCache empties that cache along with
 * two others.
 */
package app.games2

import app.analytics.AnalyticsTracker
import app.core.HttpConfig
import app.core.Resettable
import app.filter.FilterSource
import app.games3.BestGames
import app.games3.GameDetail
import app.games3.GamesCollection
import app.games3.HomeGames
import app.games3.SortOption
import app.games3.YearSelection
import app.network.ErrorInfo
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import app.storage.GamesRepository
import app.ui.games.SortKeyComparator
import org.apache.commons.lang3.time.DateUtils
import java.util.Calendar
import app.util.ErrorFactory
import cache.ExpiringValue
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.AdditionalDataRequestDto
import cz.bramenex.prilazo.library.api.data.FilterDto
import cz.bramenex.prilazo.library.api.data.FilterRequestDto
import cz.bramenex.prilazo.library.api.data.GameIdsRequestDto
import cz.bramenex.prilazo.library.api.data.GameSaleDto
import cz.bramenex.prilazo.library.api.data.GamingBuddyService
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import cz.bramenex.prilazo.library.api.data.IgdbPagerDto
import cz.bramenex.prilazo.library.api.data.PagerDto
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import game.data.AdditionalGameData
import game.data.GameRepository
import game.data.PlaytimeEstimate
import app.util.GameMappers
import app.util.toGame
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

/**
 * clearCache is what makes this class Resettable; the constructor only stores the services and
 * providers it is given.
 */
class GameRepositoryImpl(
    val prilaZoService: PrilaZoService,
    val gamingBuddyService: GamingBuddyService,
    private val generalBuddyService: GeneralBuddyService,
    val dispatcher: GamesRepository,
    val regionProvider: HttpConfig,
    val store: FilterSource
) : GameRepository, Resettable {

    /** Pages of the GamesList lists (GameParamsRequest), one map of pages per list. */
    val detailCache = LinkedHashMap<Any, MutableMap<Int, ExpiringValue<PagerDto<*>>>>()
    val searchCache = LinkedHashMap<Any, MutableMap<Int, ExpiringValue<IgdbPagerDto>>>()
    val freeToPlayCache = LinkedHashMap<Int, ExpiringValue<PagerDto<*>>>()
    val dealsCache = LinkedHashMap<Int, ExpiringValue<PagerDto<*>>>()
    val gameQueryCache = LinkedHashMap<Any, MutableMap<Int, ExpiringValue<PagerDto<*>>>>()

    /** First page of deals per sort option, keyed by page number. */
    val pagerCache = LinkedHashMap<SortOption, Map<Int, ExpiringValue<PagerDto<GameSaleDto>>>>()
    private val upcomingCache = LinkedHashMap<Any, Any>()
    private val collectionCache = LinkedHashMap<Any, Any>()


    /**
     * Keeps at most the first 12 results, the same number as the limit sent in getGamesDeals, so a
     * cached page and a fresh page give lists of the same length.
     */
    private fun pageToGames(dto: PagerDto<GameSaleDto>): List<Game> =
        dto.results.take(12).map { GameMappers.toSaleGame(it) }

    /** Clears the cached data so that fresh network calls are made. */
    override fun clearCache() {
        // pagerCache is the map getGamesDeals reads, so after this call the next deals request for
        // any sort option goes to the network.
        detailCache.clear()
        pagerCache.clear()
        upcomingCache.clear()
    }

    /**
     * Builds one combined AdditionalGameData from two data ids in a single request; the OpenCritic
     * score and the playtime are each null when the response lacks them.
     */
    suspend fun fetchAdditionalData(
        gameId: Long,
        gameName: String
    ): ApiResult<AdditionalGameData> {
        val body = try {
            val request = AdditionalDataRequestDto(
                game_id = gameId,
                game_name = gameName,
                data_ids = listOf("time_to_beat", "open_critic")
            )
            gamingBuddyService.getAdditionalData(request).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            val openCritic = body.open_critic?.let { GameMappers.toOpenCriticScore(it) }
            val timeToBeat = body.time_to_beat
            // An estimate is only built when at least one of the times is known
            val playtimeEstimate = if (
                timeToBeat != null &&
                listOf(timeToBeat.hastily, timeToBeat.normally, timeToBeat.completely).any { it != null }
            ) {
                // Missing times are filled with 0L. For example, hastily=null, normally=20,
                // completely=null gives PlaytimeEstimate(0, 20, 0); if all three are null, the
                // check above yields null instead.
                PlaytimeEstimate(
                    timeToBeat.hastily ?: 0L,
                    timeToBeat.normally ?: 0L,
                    timeToBeat.completely ?: 0L
                )
            } else {
                null
            }
            SuccessResult(
                AdditionalGameData(
                    openCritic = openCritic,
                    timeToBeat = playtimeEstimate
                )
            )
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    /**
     * Year keys arrive as strings and are parsed with toInt outside the try, so a non-numeric key
     * is thrown to the caller rather than returned as a failure result.
     */
    suspend fun getBestGames(): ApiResult<BestGames> {
        val body = try {
            generalBuddyService.getBestGames().body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            val bestAllTime = body.best_all_time.map { GameMappers.toGame(it) }
            val bestByYear = body.best_by_year.map { entry ->
                val year = entry.key.toInt()
                val count = entry.value.size
                // The count is the number of games in that year's list, so an empty year gives a
                // selection with count 0.
                YearSelection(entry.value.map { GameMappers.toGame(it) }, year, count)
            }.sortedWith(SortKeyComparator(15))
            SuccessResult(BestGames(bestAllTime, bestByYear))
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    suspend fun getGamesAutocomplete(query: String): ApiResult<List<Game>> {
        val body = try {
            prilaZoService.getGamesAutocomplete(query, regionProvider.region).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            SuccessResult(body.results.map { GameMappers.toGame(it) })
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    /**
     * Sends all ids in one request body; the result holds whatever games the response lists, in
     * the response's order.
     */
    suspend fun getGamesByIds(ids: List<Long>): ApiResult<List<Game>> {
        val body = try {
            gamingBuddyService.getGamesByIds(GameIdsRequestDto(ids)).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Unlike the other methods, this one also prints the stack trace before returning the
            // failure.
            e.printStackTrace()
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            SuccessResult(body.games.map { GameMappers.toGame(it) })
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    suspend fun getGamesCollection(collectionId: Int): ApiResult<GamesCollection> {
        val body = try {
            prilaZoService.getGamesCollection(collectionId).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            SuccessResult(GameMappers.toGamesCollection(body))
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    suspend fun getGamesDeals(sortOption: SortOption): ApiResult<List<Game>> {
        // If pagerCache holds a page-1 value for this sort option, that value is mapped and
        // returned with no request made.
        pagerCache[sortOption]?.get(1)?.value?.let { return SuccessResult(pageToGames(it)) }
        val body = try {
            // Sends a filter built from fixed zero, empty and false values, so the deals are not
            // narrowed by any user filter.
            val request = FilterRequestDto(FilterDto(0, emptyList(), emptyList(), false, false))
            // The sort key sent is the enum constant's name in lowercase, and the request always
            // asks for page 1 with limit 12.
            prilaZoService.getGamesDeals(
                regionProvider.region,
                sortOption.name.lowercase(),
                1,
                limit = 12,
                filter = request
            ).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            // Stores the fetched body as page 1 in a new map for this sort option, so the next
            // call for the same option takes the cache path above.
            if (pagerCache[sortOption]?.get(0) == null) {
                pagerCache[sortOption] = mutableMapOf(1 to ExpiringValue(body))
            }
            SuccessResult(pageToGames(body))
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    /**
     * Maps the results with the toGame extension rather than GameMappers.toGame.
     */
    suspend fun searchIgdbGames(query: String): ApiResult<List<Game>> {
        val body = try {
            gamingBuddyService.getIgdbGamesByQuery(query).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            SuccessResult(body.results.map { it.toGame() })
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    /**
     * Builds the home lists from the gaming-buddy service. Featured, upcoming and new releases are
     * merged by id; new reveals are only mapped. The recent-hits slot is left empty.
     */
    suspend fun getPlatformsGames(): ApiResult<HomeGames> {
        val body = try {
            gamingBuddyService.getGames(regionProvider.region).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            // Featured games keep only those releasing today or later
            val featured = GameMappers.mergeGamesById(ArrayList(
                body.featured.map { GameMappers.toGame(it) }.filter { game ->
                    val date = game.firstReleaseDate.date
                    // The cutoff is today's date truncated to midnight. A game dated today at any
                    // hour is kept, a game dated yesterday is dropped, and a game with no date is
                    // dropped.
                    date != null && !date.before(DateUtils.truncate(Date(), Calendar.DAY_OF_MONTH))
                }
            )).sortedWith(SortKeyComparator(17))
            val upcoming = GameMappers.mergeGamesById(ArrayList(body.upcoming.map { GameMappers.toGame(it) }))
            val newReleases = GameMappers.mergeGamesById(ArrayList(body.new_releases.map { GameMappers.toGame(it) }))
            val newReveals = body.new_reveals.map { GameMappers.toGame(it) }
            val weeklyPicks = body.weekly_picks?.map { GameMappers.toGame(it) } ?: emptyList()
            val collections = body.collections?.map { GameMappers.toGamesCollection(it) } ?: emptyList()
            SuccessResult(
                HomeGames(featured, upcoming, newReleases, newReveals, emptyList(), weeklyPicks, collections)
            )
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    /**
     * Builds the same HomeGames shape as getPlatformsGames, but duplicate featured games are
     * removed with distinct(), which relies on Game equality, instead of being merged by id. Here
     * all five lists come from the response.
     */
    suspend fun getGames(): ApiResult<HomeGames> {
        val body = try {
            prilaZoService.getGames(regionProvider.region).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            // Featured games keep only those releasing today or later
            val featured = body.featured.map { GameMappers.toGame(it) }.filter { game ->
                val date = game.firstReleaseDate.date
                date != null && !date.before(DateUtils.truncate(Date(), Calendar.DAY_OF_MONTH))
            }.distinct().sortedWith(SortKeyComparator(16))
            val upcoming = body.upcoming.map { GameMappers.toGame(it) }
            val released = body.released.map { GameMappers.toGame(it) }
            val newReveals = body.new_reveals.map { GameMappers.toGame(it) }
            val recentHits = body.recent_hits.map { GameMappers.toGame(it) }
            val weeklyPicks = body.weekly_picks?.map { GameMappers.toGame(it) } ?: emptyList()
            val collections = body.collections?.map { GameMappers.toGamesCollection(it) } ?: emptyList()
            SuccessResult(
                HomeGames(featured, upcoming, released, newReveals, recentHits, weeklyPicks, collections)
            )
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    suspend fun searchGames(query: String): ApiResult<List<Game>> {
        val body = try {
            prilaZoService.getGamesByQuery(query, regionProvider.region).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            SuccessResult(body.results.map { GameMappers.toGame(it) })
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

    suspend fun getGameDetail(gameId: Long): ApiResult<GameDetail> {
        val body = try {
            generalBuddyService.getGame(gameId, regionProvider.region).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        return if (body != null) {
            // Mapping is wrapped in runCatching so a malformed body becomes an error result
            // instead of an exception. The failure is sent to AnalyticsTracker with the game id in
            // its message.
            runCatching<ApiResult<GameDetail>> {
                SuccessResult(GameMappers.toGameDetail(body))
            }.getOrElse { error ->
                val message = "Fetch game detail [$gameId] parsing failed"
                // The mapping error is wrapped in an IllegalArgumentException, so the tracker
                // records the id-bearing message with the original error as its cause.
                AnalyticsTracker.recordException(IllegalArgumentException(message, error))
                ErrorFactory.error(message = message, cause = error)
            }
        } else {
            ErrorFactory.error(message = "Request failed")
        }
    }

}
