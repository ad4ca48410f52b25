package wishlist

import app.result.ApiResult
import cz.bramenex.prilazo.feature.games.model.Game

/** Refreshes the eShop prices of the given games. */
interface GamePriceSource {
    suspend fun loadPrices(games: List<Game>): ApiResult<List<Game>>
}
