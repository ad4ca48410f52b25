package app.events;

import navigation.DefaultEvent;

public final class DefaultEventHandler {
    public final EventHost eventHost;

    public DefaultEventHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    /**
     * Requires an EventChannel host; always sends the one shared DefaultEvent.
     */
    public final void sendDefaultEvent() {
        // EventChannel only navigates forward; the back request goes to the route in front.
        DefaultEvent.INSTANCE.send();
    }

    /** The back request under the name the reviews screen uses. */
    public final void navigateUp() {
        sendDefaultEvent();
    }
}
