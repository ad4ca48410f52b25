package channel

import app.deeplink.Router
import app.events.ActionType
import app.events.EventHost
import kotlinx.coroutines.runBlocking
import livedata.MutableLiveDataImpl
import navigation.GamesNavEvent

/**
 * Navigation events sent from outside a screen: each route goes to the shell through Router;
 * liveData keeps the screen last announced by a view model.
 */
class EventChannel(private val router: Router) : EventHost {
    @JvmField val liveData = MutableLiveDataImpl<ActionType>()

    // Router's channel is unlimited, so this never waits.
    fun send(event: GamesNavEvent) = runBlocking { router.navigate(event.action) }

    /** Opens the titled game list again with the list just set in ClientState (ConsentHandler). */
    fun refresh() = send(GamesNavEvent(ActionType.GamesSimpleList))
}
