package wishlist

import app.favorites.FavoriteAction
import app.games.GameRepository
import app.games3.GameCategory
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The favourite games of every category, on each change of the favourites or the stored games. An
 * id whose detail is not stored stands as an invalid game (Game.isInvalidGame) until InvalidGamesSync
 * loads it.
 */
class WishlistSource(private val repository: GameRepository) {
    val favorites: Flow<Map<FavoriteAction, List<Game>>> = repository.gamesRepository.favoritesFlow.map { ids ->
        ids.mapValues { (_, list) -> list.map { id -> repository.gamesRepository.getGameDetail(id) ?: invalidGame(id) } }
    }

    private fun invalidGame(id: Long) = Game(id, Game.INVALID_GAME_NAME, null, null, null, null, null, null, null, GameCategory.MainGame, null)
}
