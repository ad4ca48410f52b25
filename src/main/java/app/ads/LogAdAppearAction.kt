/*
 * Records that a native ad appeared. It logs the holder's impression message and sends the
 * analytics appear event for the screen the ad sits on.
 */
package app.ads

import app.analytics.AnalyticsTracker
import app.media.ImageSource
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import app.util.logVerbose

class LogAdAppearAction(
    private val adLocation: ImageSource,
    private val owner: NativeAdHolder,
) : () -> Unit {
    override fun invoke() {
        // The bound reference is passed as the message producer, so the text comes from the
        // holder's impressionMessage.
        logVerbose("AdMob", owner::impressionMessage)
        AnalyticsTracker.logEvent(
            when (adLocation) {
                ImageSource.GALLERY -> AnalyticsEvent.Advertisements.APPEAR_GALLERY_AD
                ImageSource.GAMES_DASHBOARD -> AnalyticsEvent.Advertisements.APPEAR_GAMES_DASHBOARD_AD
                ImageSource.ARTICLES -> AnalyticsEvent.Advertisements.APPEAR_ARTICLES_AD
                ImageSource.VIDEOS -> AnalyticsEvent.Advertisements.APPEAR_VIDEOS_AD
                ImageSource.GAMES_LIST -> AnalyticsEvent.Advertisements.APPEAR_GAMES_LIST_AD
                ImageSource.GAME_DETAIL -> AnalyticsEvent.Advertisements.APPEAR_GAME_DETAIL_AD
                ImageSource.EVENTS -> AnalyticsEvent.Advertisements.APPEAR_EVENTS_AD
            },
            null,
        )
    }
}
