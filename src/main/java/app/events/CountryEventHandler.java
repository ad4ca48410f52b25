/*
 * Posts an action to the live data owned by the event host, which has to be an EventChannel.
 */
package app.events;

import channel.EventChannel;
import livedata.MutableLiveDataImpl;
import app.events.ActionType;

public final class CountryEventHandler {
    public final EventHost eventHost;

    public CountryEventHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public final void postEvent(ActionType event) {
        // The cast throws ClassCastException if the host passed in is some other EventHost.
        MutableLiveDataImpl liveData = ((EventChannel) eventHost).liveData;
        liveData.set(null, event);
    }
}
