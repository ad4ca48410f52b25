package wishlist

import app.favorites.FavoriteAction
import app.storage.GamesRepository
import kotlinx.coroutines.flow.Flow
import org.apache.commons.lang3.time.DateUtils

/** The favourite game ids kept on the device, per category, as the Games tab reads them. */
class FavoritesRepository(private val store: GamesRepository) {
    fun flow(): Flow<Map<FavoriteAction, List<Long>>> = store.favoritesFlow

    fun getAll(): Set<Long> = store.getAllFavoriteIds()
}

/** The device's games as the Games tab reads them: the favourites, and whether the wishlist prices were last synced before today. */
class DeviceGames(val favorites: FavoritesRepository, private val store: GamesRepository) {
    val timestampChanged: Boolean
        get() = !DateUtils.isSameDay(java.util.Date(store.updateGamesTimestamp), java.util.Date())
}

class GameRepositoryHolder(private val games: DeviceGames) {
    fun getGameRepository(): DeviceGames = games
}

/** The same holder, as the Games tab asks whether the wishlist sync is due. */
typealias ConfigUseCase = GameRepositoryHolder
