package game.data

import app.deeplink.GameState
import app.games3.GameDetail
import app.result.ApiResult
import app.storage.GamesRepository

/** The full detail of one game, from the catalog. */
interface SettingsStore {
    suspend fun fetchGameDetail(gameId: Long): ApiResult<GameDetail>
}

/** Time to beat and OpenCritic data of one game. */
interface ScreenshotStore {
    suspend fun fetchAdditionalData(gameId: Long, gameName: String): ApiResult<AdditionalGameData>
}

/** The game sent to the detail screen (deeplink, widget, list) and the games saved on the device. */
class MediaLoader(val session: GameState, val games: GamesRepository)
