/*
 * Requests prices for one game as a one-element list and returns the repository's result
 * unchanged, whether it is a success or an error.
 */
package wishlist

import app.games.GamePriceRepository
import app.result.ApiResult
import app.util.onSuccess
import cz.bramenex.prilazo.feature.games.model.Game

/**
 * Loads the current prices for a single game.
 */
class SyncGame(private val repository: GameStore, private val sender: GamePriceSource) {

    suspend fun publishGame(game: Game): ApiResult<List<Game>> {
        val result = (sender as GamePriceRepository).loadPrices(listOf(game))

        result.onSuccess {
        }

        return result
    }
}
