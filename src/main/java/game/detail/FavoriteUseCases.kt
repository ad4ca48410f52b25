package game.detail

import app.favorites.FavoriteAction
import app.games.GameRepository
import app.features.FeatureFlags
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import wishlist.GameCategoryParams

// Members the coroutine bodies call on the view model: the favourite toggle hands on to
// AddGameToCategory (analytics) and RemoveGame (remoteConfig), which store the ids, sync the
// wishlist and refresh the widgets.

/** The favourites store both use cases edit. */
private val GameDetailViewModel.store get() = analytics.repository as GameRepository

/** Moves the game to the front of the category (out of any other first, so it stands once). */
internal suspend fun GameDetailViewModel.addFavoriteUseCase(params: GameCategoryParams) {
    takeOutOfCategories(params.game.id)
    analytics.addGame(params)
}

/** RemoveGame takes the game out of every category, marks it updated and refreshes the widgets. */
internal suspend fun GameDetailViewModel.removeFavoriteUseCase(game: Game) {
    remoteConfig.removeGame(game)
}

private fun GameDetailViewModel.takeOutOfCategories(id: Long) = synchronized(store) {
    for (category in FavoriteAction.entries) {
        val ids = store.gamesRepository.getFavoriteIdsForCategory(category)
        if (id in ids) store.gamesRepository.setFavoriteIds(category, ArrayList(ids - id))
    }
}

/** The category that holds the game, or null, on each change of the favourites. */
internal fun GameDetailViewModel.observeFavoriteCategory(id: Long): Flow<FavoriteAction?> =
    store.gamesRepository.favoritesFlow.map { favorites -> favorites.entries.firstOrNull { id in it.value }?.key }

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
