package app.games.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

/** Logs a tap on the game-detail rating and scrolls to the stored position. */
class RatingClickLogger(
    val repository: ScrollState,
    val ratingProvider: MutableIntState,
) {
    /**
     * This must run in a coroutine. The event is logged first, so it is recorded even if the
     * scroll animation is cancelled.
     */
    suspend fun logClick() {
        AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_RATING, null)
        // The target is read when tapped, so the scroll uses the latest stored position.
        val provider = ratingProvider.intValue
        repository.animateScrollTo(provider)
    }
}
