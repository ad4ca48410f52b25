/*
 * Wraps an ad click: it sends the analytics click event for the screen the ad sits on, then runs
 * the given callback.
 */
package app.ads

import app.analytics.AnalyticsTracker
import app.media.ImageSource
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

class LogAdClickAction(
    private val location: ImageSource,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The event is sent before the callback runs, so it is recorded even if the callback
        // throws.
        AnalyticsTracker.logEvent(
            when (location) {
                ImageSource.GALLERY -> AnalyticsEvent.Advertisements.CLICK_GALLERY_AD
                ImageSource.GAMES_DASHBOARD -> AnalyticsEvent.Advertisements.CLICK_GAMES_DASHBOARD_AD
                ImageSource.ARTICLES -> AnalyticsEvent.Advertisements.CLICK_ARTICLES_AD
                ImageSource.VIDEOS -> AnalyticsEvent.Advertisements.CLICK_VIDEOS_AD
                ImageSource.GAMES_LIST -> AnalyticsEvent.Advertisements.CLICK_GAMES_LIST_AD
                ImageSource.GAME_DETAIL -> AnalyticsEvent.Advertisements.CLICK_GAME_DETAIL_AD
                ImageSource.EVENTS -> AnalyticsEvent.Advertisements.CLICK_EVENTS_AD
            },
            null,
        )
        // In NativeAdComposable, this callback is the one that clicks the registered
        // call-to-action view, which hands the click to the ads SDK.
        callback()
    }
}
