/*
 * Loads games once from the source and rewraps the outcome: success keeps only the games list,
 * errors keep their error and set the second field to null.
 */
package game.data

import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult

class GameDataLoader(
    private val source: GamesSource,
) {
    suspend fun loadGameData(): ApiResult<*> {
        return when (val result = source.load(false)) {
            is SuccessResult -> SuccessResult(result.value.games)
            is ErrorResult -> ErrorResult(result.error, null)
        }
    }
}
