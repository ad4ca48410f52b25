/*
 * Requests the subscription screen by sending a navigation event with the Subscription action
 * through the host's channel.
 */
package app.events;

import channel.EventChannel;
import app.events.ActionType;
import navigation.GamesNavEvent;

public final class SubscriptionHandler {
    public final EventHost eventHost;

    public SubscriptionHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public final void sendSubscription() {
        // The cast throws ClassCastException when the host given to the constructor is not an
        // EventChannel.
        EventChannel channel = (EventChannel) eventHost;
        ActionType action = ActionType.Subscription;
        channel.send(new GamesNavEvent(action));
    }
}
