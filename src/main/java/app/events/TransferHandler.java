/*
 * Requests the transfer screen by sending a navigation event with the Transfer action through the
 * host's channel.
 */
package app.events;

import channel.EventChannel;
import app.events.ActionType;
import navigation.GamesNavEvent;

public final class TransferHandler {
    public final EventHost eventHost;

    public TransferHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public final void sendTransfer() {
        // The cast throws ClassCastException when the host given to the constructor is not an
        // EventChannel.
        EventChannel channel = (EventChannel) eventHost;
        ActionType action = ActionType.Transfer;
        channel.send(new GamesNavEvent(action));
    }
}
