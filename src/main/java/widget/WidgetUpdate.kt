package widget

import app.storage.GamesRepository
import cz.bramenex.prilazo.feature.games.model.Game
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** What a game widget refresh shows: the stored details of every favourite game. */
class WidgetUpdate : KoinComponent {
    private val repository: GamesRepository by inject()

    fun favoriteGames(): ArrayList<Game> =
        ArrayList(repository.getAllFavoriteIds().mapNotNull { repository.getGameDetail(it) })
}
