package app.events;

import app.deeplink.Router;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class CountrySettingEventHandler {
    public final Router eventHost;

    public CountrySettingEventHandler(Router eventHost) {
        this.eventHost = eventHost;
    }

    public final void sendCountrySettingEvent() {
        // The same action is also sent by CountrySettingHandler as another event type.
        ActionType action = ActionType.CountrySetting;
        // The router's channel is unbounded, so the send completes at once on the caller's thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> eventHost.navigate(action, continuation));
    }
}
