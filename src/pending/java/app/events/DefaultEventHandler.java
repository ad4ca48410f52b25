package app.events;

import channel.EventChannel;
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
        ((EventChannel) eventHost).send(DefaultEvent.INSTANCE);
    }
}
