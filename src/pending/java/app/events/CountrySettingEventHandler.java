package app.events;

import channel.EventChannel;
import navigation.ActionType;
import navigation.GamesNavEvent;

public final class CountrySettingEventHandler {
    public final EventHost eventHost;

    public CountrySettingEventHandler(EventHost eventHost) {
        this.eventHost = eventHost;
    }

    public final void sendCountrySettingEvent() {
        // Throws ClassCastException unless the host is an EventChannel; the same action is also
        // sent by CountrySettingHandler as another event type.
        EventChannel channel = (EventChannel) eventHost;
        ActionType action = ActionType.CountrySetting;
        channel.send(new GamesNavEvent(action, null, null, 14));
    }
}
