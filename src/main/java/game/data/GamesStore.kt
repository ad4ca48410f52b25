package game.data

import app.games2.GameRepositoryImpl
import app.games3.HomeGames
import app.result.ApiResult
import app.result.SuccessResult

/** The catalog's home sections; the last good answer is kept and served again until a refresh is forced. */
class GamesStore(private val repository: GameRepositoryImpl) {
    private var cached: SuccessResult<HomeGames>? = null

    suspend fun fetch(forceRefresh: Boolean): ApiResult<HomeGames> =
        cached?.takeUnless { forceRefresh }
            ?: repository.getGames().also { if (it is SuccessResult) cached = it }
}
