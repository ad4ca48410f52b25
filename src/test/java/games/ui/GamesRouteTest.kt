/*
 * Drives the whole app from MainActivity's launch through the Games tab. It opens each home
 * section, a game, the search action and the favourites, waits for the matching screen, and then
 * selects the Games tab again. A mock server forwards every request to a catalog backend read from
 * a JSON file and records the paths of the home-section requests. Screens are detected through the
 * screen_view events logged to FirebaseAnalytics. A final pull is checked by counting exactly one
 * more home request. In setUp the backend and server start, and the API property is set before the
 * providers start.
 */
package games.ui

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.deeplink.GameState
import app.deeplink.TabSelector
import app.dispatch.Tab
import app.games2.ClientState
import app.games3.TrendingGamesMode
import app.onboarding.OnboardingFlag
import com.google.firebase.analytics.FirebaseAnalytics
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.system.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.catalog.CatalogBackend
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The Games tab from the program's start, filled from the catalog's stand-in. */
@RunWith(RobolectricTestRunner::class)
class GamesRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Serves the catalog from the JSON file. It starts first in setUp and stops last in tearDown.
     */
    private val backend = CatalogBackend(File("stubs/standin/catalog/catalog.json"))
    private val server = MockWebServer()
    /**
     * The server's dispatch thread and the test thread both use this list, so every access
     * synchronizes on it.
     */
    private val homeRequests = mutableListOf<String>()

    @Before
    fun setUp() {
        backend.start()
        // Passes every request on to the stand-in, counting the home sections' requests.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only paths under /api/games? are counted. All other requests are forwarded
                // without being recorded.
                if (request.path!!.startsWith("/api/games?")) synchronized(homeRequests) { homeRequests += request.path!! }
                // Both the backend URL's suffix and the request path hold /api/, so the suffix is
                // dropped to avoid a doubled segment.
                val connection = URL(backend.url.removeSuffix("/api/") + request.path).openConnection() as HttpURLConnection
                connection.requestMethod = request.method
                // A body is written only when the request has one, and it is sent as JSON with the
                // same method.
                if (request.bodySize > 0) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { request.body.copyTo(it) }
                }
                // For status 400 and above the body is read from errorStream, which may be null; a
                // missing body becomes an empty string.
                val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
                return MockResponse().setResponseCode(connection.responseCode).setBody(stream?.bufferedReader()?.readText().orEmpty())
            }
        }
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        Host.startProviders()
        // Onboarding is marked complete before the activity is launched.
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
        backend.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The full-screen route opened, as the navigation's screen view reports it (its class starts with the route's name). */
    private fun waitForScreen(screenClass: String) = compose.waitUntil(10_000) {
        val events = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).events
        // Only the latest screen_view counts, so an earlier screen with a matching class cannot
        // end the wait. The events list is locked while it is read.
        synchronized(events) { events.lastOrNull { it.first == "screen_view" }?.second?.getString("screen_class")?.startsWith(screenClass) == true }
    }

    /** The Games tab's list is the first scrollable list on screen; the featured pager's row comes after it. */
    private fun scrollTo(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // Scrolling to the node brings the matching item into composition, so it can then be found
        // and its first match returned.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(matcher)
        return compose.onAllNodes(matcher).onFirst()
    }

    /** Back to the tabs, as a shortcut to the Games tab brings the user there. */
    private fun backToGames() {
        // The Games tab is selected through TabSelector rather than by pressing back. The wait
        // makes sure the home screen is showing before the next step.
        GlobalContext.get().get<TabSelector>().select(Tab.Games)
        waitForScreen("HomeScreen")
    }

    @Test
    fun theSectionsShowAndOpenTheirListsTheDealsAndSwitch2ListsAGameSearchAndTheFavouritesAndAPullReloads() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitForText("Released games")
            waitForText("Lantern Peaks: Frost Trail")

            // Each section is found by its title together with a click action, so a plain label
            // with the same text is not picked.
            scrollTo(hasText("Recent hits") and hasClickAction()).performClick()
            waitForScreen("GamesSimpleListScreen")
            backToGames()

            scrollTo(hasText("Trending") and hasClickAction()).performClick()
            waitForScreen("GamesList")
            // Opening Trending leaves TrendingGamesMode as the shared client.
            assertEquals(TrendingGamesMode, GlobalContext.get().get<ClientState>().client)
            backToGames()

            scrollTo(hasText("Deals") and hasClickAction()).performClick()
            waitForScreen("GamesDeals")
            backToGames()

            scrollTo(hasText("Nintendo Switch 2") and hasClickAction()).performClick()
            waitForScreen("SwitchTwoGames")
            backToGames()

            scrollTo(hasText("Lantern Peaks: Frost Trail")).performClick()
            waitForScreen("GameDetail")
            // The id of the opened game is read back from GameState.
            assertEquals(1027L, GlobalContext.get().get<GameState>().gameId)
            backToGames()

            // The search action is the first button on the screen that is not a tab of the bar.
            compose.onAllNodes(hasClickAction() and !isSelectable()).onFirst().performClick()
            waitForScreen("GamesSearchScreen")
            backToGames()

            scrollTo(hasText("Favourite games")).performClick()
            waitForScreen("FavoritesScreen")
            backToGames()

            // The search screen asks for the home sections too; the pull asks once more.
            val asked = synchronized(homeRequests) { homeRequests.size }
            // Scrolling to index 0 puts the list at its top, where a downward swipe starts the
            // pull.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToIndex(0).performTouchInput { swipeDown() }
            compose.waitUntil(10_000) { synchronized(homeRequests) { homeRequests.size } == asked + 1 }
        }
    }
}
