package app.util

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import app.deeplink.GameState
import app.ui.compose2.AppTheme
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.detailModule
import cz.bramenex.prilazo.app.di.gamesModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingScreenTest {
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
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(listOf(gamesModule, detailModule))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun showsTheGamesEsrbAndPegiRatings() {
        server.enqueue(MockResponse().setBody(
            """{"name":"Zelda","game_id":7,"summary":null,"cover_url":null,"version_title":null,"share_url":"https://share/7",
               "details":{"genres":null,"game_modes":null,"url":"https://igdb/7","websites":[],"category":0,"platforms":null,
                 "age_ratings":[{"organization":1,"rating_category":5},{"organization":2,"rating_category":10}],
                 "release_dates":null,"involved_companies":null},
               "screenshots":null,"videos":null,"eshop":null,"open_critic":null,"main_game":null,"bundled_games":null,
               "bundled_in":null,"dlcs":null,"release_dates":[],"multiplayer_info":null}"""))
        get<GameState>(GameState::class.java).gameId = 7L
        compose.setContent { AppTheme { RatingScreen() } }
        compose.waitUntil(5_000) { compose.onAllNodesWithTextExists("Teen") }
        compose.onNodeWithText("PEGI 12").assertExists()
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
