/*
 * Drives the events calendar. The loader runs when the view model is created and again on
 * onEventsOpen, and opening an event hands its id on before navigating to its detail.
 */
package state

import app.analytics.AnalyticsTracker
import app.deeplink.EventsNavigation
import app.deeplink.Router
import app.event.EventRepository
import app.events.ActionType
import app.state.GamesEvent
import app.viewmodel.StateViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

/** The events calendar: loads the events once created; opening one shows its detail. */
class EventsViewModel(
    val repository: EventRepository,
    private val eventsNavigation: EventsNavigation,
    private val router: Router,
) : StateViewModel<EventsState>(EventsState(events = emptyList(), isLoading = true)) {
    init {
        launch { eventsLoader(this) }
    }

    fun onEventsOpen() {
        // The loading flag is raised before the new load starts.
        setState(currentState().copy(isLoading = true))
        launch { eventsLoader(this) }
    }

    fun onEventOpen(event: GamesEvent) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Events.CLICK_EVENT)
        // The id is sent before navigating, so the detail route can read it when it gets no id
        // argument.
        eventsNavigation.sendEventDetail(event.id)
        launch { router.navigate(ActionType.EventDetail) }
    }
}
