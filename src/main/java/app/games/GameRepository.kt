package app.games

import app.favorites.FavoriteAction
import app.storage.GamesRepository
import wishlist.GameStore
import wishlist.WishlistPolicy
import wishlist.WishlistStore

/** Favourite games kept on the device, used by the wishlist use cases. */
class GameRepository(val gamesRepository: GamesRepository) : GameStore, WishlistStore, WishlistPolicy {
    /** Ids of games added or removed since start, newest last. */
    val updatedIds = mutableListOf<Long>()
    var syncing = false
    override var favoriteAction: FavoriteAction? = null

    fun markUpdated(id: Long) {
        updatedIds.add(id)
    }
}
