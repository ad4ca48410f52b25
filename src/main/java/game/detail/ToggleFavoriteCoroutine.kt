/*
 * Adds the current game to favorites or removes it, depending on whether an action is given, and
 * logs an analytics event first; a null gameDetail makes the call a no-op.
 */
package game.detail

import app.analytics.AnalyticsTracker
import app.favorites.FavoriteAction
import app.ui.toGame
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import wishlist.GameCategoryParams

/**
 * Extension function to toggle favorite status for a game.
 */
suspend fun GameDetailViewModel.toggleFavorite(favoriteAction: FavoriteAction?) {
    val gameDetail = state.gameDetail ?: return
    // A null action means removal; a non-null action is both the category the game is added under
    // and the category name sent to analytics.
    if (favoriteAction == null) {
        // Remove from favorites
        AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_REMOVE_FROM_FAVORITE, null)
        removeFavoriteUseCase(gameDetail.toGame())
    } else {
        // Add to favorites
        AnalyticsTracker.logEvent(
            AnalyticsEvent.GameDetail.CLICK_ADD_TO_FAVORITE,
            AnalyticsParams(category = favoriteAction.name)
        )
        addFavoriteUseCase(
            GameCategoryParams(
                game = gameDetail.toGame(),
                category = favoriteAction
            )
        )
    }
}
