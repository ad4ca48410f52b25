/*
 * Fetches a game list using the repository call chosen by the configured source flag, saves it to
 * the list store on success, and returns the result.
 */
package game.data

import app.result.ApiResult
import config.FeatureFlags
import viewmodel.onSuccess

class FetchGameDetails(
    private val source: GameRepository,
    private val reviewSource: GameListStore
) {
    suspend fun fetchDetails(): ApiResult<*> {
        // The when has no else branch, so every source flag must be covered by a case.
        val result = when (FeatureFlags.gameSource) {
            FeatureFlags.SourceFlag.IGDB -> source.fetchHomeGames()
            FeatureFlags.SourceFlag.RAWG -> source.fetchPlatformGames()
        }
        result.onSuccess { data ->
            reviewSource.save(data)
        }
        return result
    }
}
