package game.detail

import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

/**
 * Extension function to show limit or favorites dialog.
 */
suspend fun GameDetailViewModel.showLimitOrFavoritesDialog() {
    // Only an explicit false counts as unsubscribed; a null subscription state never shows the
    // limit dialog.
    if (state.isSubscriptionActive == false && favoritesLimitReached()) {
        // A game already in a category still gets the favorites sheet at the limit.
        if (state.favoriteCategory == null) {
            AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_SHOW_LIMIT_DIALOG, null)
            state = state.copy(showSubscriptionDialog = true)
            return
        }
    }
    AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_SHOW_FAVORITES_DIALOG, null)
    state = state.copy(showFavoritesBottomSheet = true)
}
