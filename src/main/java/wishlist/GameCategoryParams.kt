package wishlist

import app.favorites.FavoriteAction
import cz.bramenex.prilazo.feature.games.model.Game

/**
 * Parameters for adding a game to a favorite category.
 */
data class GameCategoryParams(
    val game: Game,
    val category: FavoriteAction
) {
    /**
     * Prints with the label "Params" instead of the class name.
     */
    override fun toString(): String = "Params(game=$game, category=$category)"
}
