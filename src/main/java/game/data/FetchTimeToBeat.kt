/*
 * Loads a game's detail by id from the repository, saves it to the detail store on success, and
 * returns that result unchanged.
 */
package game.data

import app.result.ApiResult
import viewmodel.onSuccess
import wishlist.WishlistStore

class FetchTimeToBeat(
    private val source: GameRepository,
    private val reviewSource: GameDetailStore,
    private val scope: WishlistStore,
) {
    suspend fun fetchTimeToBeat(gameId: Long): ApiResult<*> {
        val result = source.fetchGameDetail(gameId)
        result.onSuccess { detail -> reviewSource.save(detail) }
        return result
    }

}
