/*
 * Serves the three detail-screen interfaces. Game detail and additional data are passed straight
 * to the games repository, and news comes from the general service. fetchGameNews turns every
 * outcome into an ApiResult: a thrown exception or an empty body becomes a failure, while
 * coroutine cancellation is rethrown.
 */
package game.data

import app.error.ErrorInfo
import app.games2.GameRepositoryImpl
import app.games3.GameDetail
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/** The detail screen's data from the games catalog, and the news articles about a game. */
class GameDetailApi(
    private val games: GameRepositoryImpl,
    private val general: GeneralBuddyService,
) : SettingsStore, ScreenshotStore, PagedApi {

    override suspend fun fetchGameDetail(gameId: Long): ApiResult<GameDetail> = games.getGameDetail(gameId)

    /**
     * Makes the same call as fetchGameDetail, for callers that do not go through SettingsStore.
     */
    suspend fun getGame(gameId: Long): ApiResult<GameDetail> = games.getGameDetail(gameId)

    override suspend fun fetchAdditionalData(gameId: Long, gameName: String): ApiResult<AdditionalGameData> =
        games.fetchAdditionalData(gameId, gameName)

    override suspend fun fetchGameNews(slug: String): ApiResult<List<Any?>> {
        // A null response body also returns a failure, one with no cause attached.
        val body = try {
            // News is requested in the default locale's language code, for example "de" under a
            // German locale.
            general.getGameNews(slug, Locale.getDefault().language).body()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops; otherwise the
            // generic catch below would report it as a failed request.
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        } ?: return ResultFactory.failure(ErrorInfo(message = "Request failed"))
        // Only the body's results list is returned.
        return SuccessResult(body.results)
    }
}
