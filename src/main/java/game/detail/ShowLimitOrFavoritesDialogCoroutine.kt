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

/** The body the view model launches (the Java code starts it by this class name). */
class ShowLimitOrFavoritesDialogCoroutine(private val viewModel: GameDetailViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.showLimitOrFavoritesDialog()
}
