/*
 * Sends three routes through handlers built on the EventHost from the global Koin graph, and reads
 * each route from the Router's request flow in turn.
 */
package app.events

import app.deeplink.Router
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The handlers send their route through the app's EventHost (EventChannel) to the Router. */
@RunWith(RobolectricTestRunner::class)
class NavigationHandlersTest {
    @After
    fun stopDi() = stopKoin()

    private val koin get() = GlobalContext.get()

    /**
     * Waits for the next route with no timeout, so a handler that sends nothing hangs the test.
     */
    private fun nextRoute(): ActionType = runBlocking { koin.get<Router>().requests.first() }

    @Test
    fun handlersOpenTheirRoutes() {
        val host = koin.get<EventHost>()
        SubscriptionHandler(host).sendSubscription()
        assertEquals(ActionType.Subscription, nextRoute())
        CountrySettingHandler(host).sendCountrySetting()
        assertEquals(ActionType.CountrySetting, nextRoute())
        // The event id 7 is passed, but only the route type is checked.
        EventDetailHandler(host).sendEventDetail(7)
        assertEquals(ActionType.EventDetail, nextRoute())
    }
}
