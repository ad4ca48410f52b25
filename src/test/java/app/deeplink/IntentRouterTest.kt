/*
 * Feeds intents to IntentRouter and reads where they lead from holders resolved from the global
 * Koin graph: the Router's request flow and the holders for promo codes, companies, tabs, games
 * and lists. route() returns the first routed ActionType, or null when none arrives within 200 ms.
 * A null result is therefore how a rejected intent shows up.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.dispatch.Tab
import app.events.ActionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.bramenex.prilazo.app.di.allModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The routing rules of IntentRouter, on the holders the app registers. */
@RunWith(RobolectricTestRunner::class)
class IntentRouterTest {
    @After
    fun stopDi() = stopKoin()

    private val koin get() = GlobalContext.get()
    /**
     * Resolved on each access from whichever global context is current.
     */
    private val navigator get() = koin.get<DeeplinkNavigator>()

    private fun route(intent: Intent): ActionType? = runBlocking {
        IntentRouter(intent, navigator).route()
        // withTimeoutOrNull turns a missing request into null instead of letting first() hang, at
        // the cost of a 200 ms wait for each rejected intent.
        withTimeoutOrNull(200) { koin.get<Router>().requests.first() }
    }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun promoCodeLinksNeedExactlyTheCodeSegment() {
        // Both the custom scheme and https links are accepted when exactly one code segment
        // follows lgn/code. An extra segment or an empty code yields no route.
        assertEquals(ActionType.Promotional, route(view("prilazo://lgn/code/SPRING")))
        // After routing, the promotional holder carries the code itself.
        assertEquals("SPRING", runBlocking { koin.get<PromotionalNavigation>().promotional.first() })
        assertEquals(ActionType.Promotional, route(view("https://deeplinks.example/lgn/code/ABC")))
        assertNull(route(view("prilazo://lgn/code/SPRING/extra")))
        assertNull(route(view("https://deeplinks.example/lgn/code/")))
    }

    @Test
    fun eventAndCompanyLinksSelectTheirScreens() {
        assertEquals(ActionType.EventDetail, route(view("https://deeplinks.example/events/7")))
        // An event link also switches the selected tab to Events.
        assertEquals(Tab.Events, koin.get<TabSelector>().navigationTarget.value)
        assertEquals(ActionType.CompanyDetail, route(view("https://deeplinks.example/companies/9")))
        assertEquals(9L, runBlocking { koin.get<CompanyNavigation>().companyId.first() })
    }

    @Test
    fun unknownLinkIsReportedAndGoesNowhere() {
        val before = FirebaseCrashlytics.getInstance().exceptions.size
        // A game link whose id is not a number routes nowhere and adds one exception to the
        // Crashlytics list. The list's size is compared against its size before the call.
        assertNull(route(view("https://deeplinks.example/game/notanumber")))
        assertEquals(before + 1, FirebaseCrashlytics.getInstance().exceptions.size)
    }

    @Test
    fun widgetGameIdsOpenOneDetailOrTheList() {
        // gameIds is a semicolon-separated list. 12;abc leads to the detail of game 12, while
        // 1;2;3 opens the simple list instead.
        assertEquals(ActionType.GameDetail, route(Intent().putExtra("gameIds", "12;abc")))
        assertEquals(12L, koin.get<GameState>().gameId)
        assertEquals(ActionType.GamesSimpleList, route(Intent().putExtra("gameIds", "1;2;3")))
        // The list opened for several ids starts with no games in it.
        assertTrue(koin.get<ListNavigation>().list.value!!.games.isEmpty())
        // A gameId extra of 0 gives no route, while 5 opens a detail.
        assertNull(route(Intent().putExtra("gameId", 0L)))
        assertEquals(ActionType.GameDetail, route(Intent().putExtra("gameId", 5L)))
    }

    @Test
    fun dashboardItemSelectsAKnownTabOnly() {
        route(Intent().putExtra("dashboardItem", "Gallery"))
        assertEquals(Tab.Gallery, koin.get<TabSelector>().navigationTarget.value)
        route(Intent().putExtra("dashboardItem", "Nowhere"))
        // An unknown tab name leaves the earlier Gallery selection in place, yet the navigator
        // still marks the launch as handled.
        assertEquals(Tab.Gallery, koin.get<TabSelector>().navigationTarget.value)
        assertTrue(navigator.launchHandled)
    }
}
