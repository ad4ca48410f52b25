/*
 * Requests a move to the country setting by sending a navigation event with the CountrySetting
 * action through the host's channel.
 */
package app.events;

import channel.EventChannel;
import app.events.ActionType;
import navigation.GamesNavEvent;

public final class CountrySettingHandler {
    public final EventHost eventHost;

    public CountrySettingHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public final void sendCountrySetting() {
        // The cast throws ClassCastException when the host is not an EventChannel.
        EventChannel channel = (EventChannel) eventHost;
        ActionType action = ActionType.CountrySetting;
        channel.send(new GamesNavEvent(action));
    }
}
