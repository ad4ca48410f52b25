package game.data

import app.games2.GameRepositoryImpl
import app.games3.GameDetail
import app.result.ApiResult
import app.storage.GamesRepository
import app.ui.toGame

/** Where a game detail fetched again is kept: the games saved on the device. */
class GameDetailStore(private val games: GamesRepository) {
    fun save(detail: GameDetail) = games.saveGameDetail(detail.toGame())
}

suspend fun GameRepository.fetchGameDetail(gameId: Long): ApiResult<GameDetail> = (this as GameRepositoryImpl).getGameDetail(gameId)
