/*
 * Renders the games list route for the Shooter genre in Compose, with one page served by a mock
 * server. It checks the request path and the shown genre title, game name and TBD label. The host
 * activity is declared by the outer rule before the compose rule starts, so setContent has an
 * activity to use. Setup starts the server, sets the API property and loads the games module, and
 * teardown reverses this.
 */
package games

import cz.bramenex.prilazo.Host
import app.ui.compose2.AppTheme
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import app.games2.ClientState
import app.games3.GameGenreList
import app.games3.GenreInfo
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GamesListRouteTest {
    private val server = MockWebServer()
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    /**
     * The outer rule wraps the compose rule, so the activity declaration is in place before the
     * compose rule starts and until it ends.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(gamesModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun theGamesOfAGenreArePagedIn() {
        server.enqueue(
            MockResponse().setBody(
                """{"count":1,"next":null,"previous":null,
                   "results":[{"name":"Splatoon","game_id":7,"cover_url":null,"version_title":null}]}"""
            )
        )
        // The genre becomes the client before composing, so the route's first load asks for the
        // shooter genre.
        get<ClientState>(ClientState::class.java).client = GameGenreList(GenreInfo.Shooter)

        compose.setContent { AppTheme { GamesListRoute() } }
        // Polls for up to 5 seconds by fetching the matching nodes, so the test does not fail
        // while the page is still loading.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Splatoon")).fetchSemanticsNodes().isNotEmpty() }

        // The single queued response was used by this request. Its path carries the genre and
        // starts its query with locale.
        assertTrue(server.takeRequest().path!!.startsWith("/api/games/genre/shooter?locale="))
        compose.onNodeWithText("Shooter").assertIsDisplayed()
        compose.onNodeWithText("Splatoon").assertIsDisplayed()
        // The list row (GameCard) gives a game without a release date its TBD label.
        compose.onNodeWithText("TBD").assertIsDisplayed()
    }
}
