/*
 * Asks the catalog repository for its games answer and keeps only the featured games.
 */
package game.data

import app.games2.GameRepositoryImpl
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import cz.bramenex.prilazo.feature.games.model.Game

/** The featured games of the catalog's games answer. */
class GamesSource(private val repository: GameRepositoryImpl) {
    /**
     * A success is narrowed to its featuredGames list, and an ErrorResult is returned unchanged.
     */
    suspend fun load(forceRefresh: Boolean): ApiResult<FeaturedGames> =
        when (val result = repository.getGames()) {
            is SuccessResult -> SuccessResult(FeaturedGames(result.value.featuredGames))
            is ErrorResult -> result
        }
}

data class FeaturedGames(val games: List<Game>)
