package game.data

import app.error.ErrorInfo
import app.games3.GameDetail
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import app.util.GameMappers
import cz.bramenex.prilazo.library.api.data.AdditionalDataRequestDto
import cz.bramenex.prilazo.library.api.data.GamingBuddyService
import cz.bramenex.prilazo.library.api.data.GeneralBuddyService

/**
 * The detail screen's data as GameRepositoryImpl.getGameDetail / fetchAdditionalData fetch it:
 * the game detail for the eShop [region] and its time to beat / OpenCritic data; also the news
 * articles about the game.
 */
class GameDetailApi(
    private val general: GeneralBuddyService,
    private val gaming: GamingBuddyService,
    private val region: () -> String,
) : GameRepository, SettingsStore, ScreenshotStore, PagedApi {

    override suspend fun fetchGameDetail(gameId: Long): ApiResult<GameDetail> = getGame(gameId)

    suspend fun getGame(gameId: Long): ApiResult<GameDetail> {
        val body = try {
            general.getGame(gameId, region()).body()
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        } ?: return ResultFactory.failure(ErrorInfo(message = "Request failed"))
        return runCatching<ApiResult<GameDetail>> { SuccessResult(GameMappers.toGameDetail(body)) }
            .getOrElse { ResultFactory.failure(ErrorInfo(message = "Fetch game detail [$gameId] parsing failed", cause = it)) }
    }

    override suspend fun fetchAdditionalData(gameId: Long, gameName: String): ApiResult<AdditionalGameData> {
        val body = try {
            gaming.getAdditionalData(AdditionalDataRequestDto(gameId, gameName, listOf("time_to_beat", "open_critic"))).body()
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        } ?: return ResultFactory.failure(ErrorInfo(message = "Request failed"))
        val time = body.time_to_beat
        // An estimate is only built when at least one of the times is known; unknown ones are 0.
        val estimate = time?.takeIf { listOf(it.hastily, it.normally, it.completely).any { t -> t != null } }
            ?.let { PlaytimeEstimate(it.hastily ?: 0L, it.normally ?: 0L, it.completely ?: 0L) }
        return SuccessResult(AdditionalGameData(body.open_critic?.let { GameMappers.toOpenCriticScore(it) }, estimate))
    }

    override suspend fun fetchGameNews(slug: String): ApiResult<List<Any?>> {
        val body = try {
            general.getGameNews(slug, java.util.Locale.getDefault().language).body()
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        } ?: return ResultFactory.failure(ErrorInfo(message = "Request failed"))
        return SuccessResult(body.results)
    }
}
