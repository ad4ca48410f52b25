package games.ui

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.deeplink.Router
import app.events.ActionType
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesTabModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamesRouteTest {
    private val server = MockWebServer()
    private val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not declare. */
    private val declareHostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(
                ActivityInfo().apply {
                    name = ComponentActivity::class.java.name
                    packageName = app.packageName
                }
            )
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path!!.substringBefore('?')) {
                "/api/games" -> MockResponse().setBody(
                    """{"featured":[],
                       "upcoming":[{"name":"Sky Pirates Saga","game_id":3,"cover_url":null,"version_title":null}],
                       "released":[{"name":"Deep Sea Drift","game_id":2,"cover_url":null,"version_title":null}],
                       "new_reveals":[],
                       "recent_hits":[{"name":"Starfall Tactics","game_id":4,"cover_url":null,"version_title":null}],
                       "weekly_picks":null,"collections":null}"""
                )
                else -> MockResponse().setBody("""{"count":0,"next":null,"previous":null,"results":[]}""")
            }
        }
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(gamesTabModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    private fun nextRoute(): ActionType = runBlocking {
        withTimeout(5000) { get<Router>(Router::class.java).requests.first() }
    }

    @Test
    fun theHomeSectionsShowAndOpenAGameAndTheFavourites() {
        compose.setContent { GamesRoute() }
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Deep Sea Drift")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Upcoming games").assertExists()
        compose.onNodeWithText("Sky Pirates Saga").assertExists()
        compose.onNodeWithText("Recent hits").assertExists()
        compose.onNodeWithText("Starfall Tactics").assertExists()

        compose.onNodeWithText("Deep Sea Drift").performClick()
        assertEquals(ActionType.GameDetail, nextRoute())

        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Favourite games"))
        compose.onNodeWithText("Favourite games").performClick()
        assertEquals(ActionType.Favorites, nextRoute())
    }
}
