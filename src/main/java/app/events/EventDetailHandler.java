/*
 * Requests the detail view of one event by sending the EventDetail action, with the event id,
 * through the host's channel.
 */
package app.events;

import channel.EventChannel;
import app.events.ActionType;
import navigation.GamesNavEvent;

public final class EventDetailHandler {
    public final EventHost eventHost;

    public EventDetailHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public final void sendEventDetail(long eventId) {
        EventChannel channel = (EventChannel) eventHost;
        ActionType action = ActionType.EventDetail;
        // The id is boxed to a Long and travels beside the action as the event's argument.
        channel.send(new GamesNavEvent(action, Long.valueOf(eventId)));
    }
}
