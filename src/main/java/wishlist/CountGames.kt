/*
 * Takes the current favorites map from the flow and sums every category's list size, so lists of 3
 * and 2 IDs give 5; a null map gives 0.
 */
package wishlist

import app.games.GameRepository
import kotlinx.coroutines.flow.first

/**
 * Counts the games saved across all favorite categories.
 */
class CountGames(private val repository: GameStore) {

    suspend fun countGames(): Int {
        val gamesRepository = (repository as GameRepository).gamesRepository
        val favorites = gamesRepository.favoritesFlow
            .first() as Map<*, *>? ?: return 0
        return favorites.entries.sumOf { (it.value as List<*>).size }
    }
}
