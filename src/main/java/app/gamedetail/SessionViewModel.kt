package app.gamedetail

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.events.ActionType
import app.events.MenuHolder
import channel.EventChannel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import navigation.GamesNavEvent

/** The game detail's age-rating row: a tap opens the age rating screen of the game in front. */
class SessionViewModel(private val navigation: MenuHolder) : ViewModel() {
    fun onAgeRatingClick() {
        AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_AGE_RATING, null)
        (navigation.eventHost as EventChannel).send(GamesNavEvent(ActionType.AgeRating))
    }
}
