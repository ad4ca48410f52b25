package game.detail

import app.favorites.FavoriteAction
import app.features.FeatureFlags
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import wishlist.GameCategoryParams

// Members the coroutine bodies call on the view model. wishlist.AddGameToCategory and RemoveGame
// are not in the build, so the toggle edits the favourites store (app.games.GameRepository) itself.

/** Puts the game first in the category, as AddGameToCategory does. */
internal suspend fun GameDetailViewModel.addFavoriteUseCase(params: GameCategoryParams) {
    val (game, category) = params
    synchronized(analytics) {
        analytics.markUpdated(game.id)
        analytics.gamesRepository.saveGameDetail(game)
        val favorites = ArrayList(analytics.gamesRepository.getFavoriteIdsForCategory(category).filter { it != game.id })
        favorites.add(0, game.id)
        analytics.gamesRepository.setFavoriteIds(category, favorites)
    }
}

/** Takes the game out of every category. */
internal suspend fun GameDetailViewModel.removeFavoriteUseCase(game: Game) {
    synchronized(remoteConfig) {
        remoteConfig.markUpdated(game.id)
        for (category in FavoriteAction.entries) {
            val ids = remoteConfig.gamesRepository.getFavoriteIdsForCategory(category)
            if (game.id in ids) remoteConfig.gamesRepository.setFavoriteIds(category, ArrayList(ids - game.id))
        }
    }
}

/** The category that holds the game, or null, on each change of the favourites. */
internal fun GameDetailViewModel.observeFavoriteCategory(id: Long): Flow<FavoriteAction?> =
    analytics.gamesRepository.favoritesFlow.map { favorites -> favorites.entries.firstOrNull { id in it.value }?.key }

/** Free users may keep only a few favourites (HasEnoughGames). */
internal suspend fun GameDetailViewModel.favoritesLimitReached(): Boolean = featureFlags.hasEnoughGames()

/** Platforms the user owns; no source of them is in the build, so the list stays unknown. */
internal fun GameDetailViewModel.getCurrentPlatforms(): Result<List<Any?>?> = Result.success(state.platforms)

/** News about the game for the articles section. */
internal val GameDetailViewModel.news get() = details.pagedApi

val FeatureFlags.isPlatformsEnabled: Boolean
    get() = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("platforms_enabled")

val FeatureFlags.isArticlesEnabled: Boolean
    get() = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("articles_enabled")
