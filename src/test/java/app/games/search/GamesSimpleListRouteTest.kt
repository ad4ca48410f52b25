/*
 * Renders GamesSimpleListRoute on its own and checks two sources of its content. One is a list
 * handed over through ListNavigation with a title string resource. The other is a collection
 * placed in ClientState that has to be fetched from the server. The route reads what was stored
 * before setContent, so each test stores its input first. The rule chain sets up the host activity
 * declaration around the compose rule.
 */
package app.games.search

import cz.bramenex.prilazo.Host
import app.ui.compose2.AppTheme
import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.deeplink.ListNavigation
import app.games3.GameCategory
import app.games2.ClientState
import app.games3.Collection
import app.games3.TitleResId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import cz.bramenex.prilazo.feature.games.model.Game
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
class GamesSimpleListRouteTest {
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() = loadKoinModules(gamesModule)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aListFromAWidgetIsShownWithItsTitle() {
        // Only the id 7, the name and an unknown category are given; every other argument is null.
        val zelda = Game(7, "Zelda", null, null, null, null, null, null, null, GameCategory.Unknown, null)
        // The title is a string resource id, so the screen text is compared with the string
        // resolved from the application context.
        get<ListNavigation>(ListNavigation::class.java).openList(TitleResId(R.string.filter_widget, listOf(zelda)))

        compose.setContent { AppTheme { GamesSimpleListRoute() } }

        val context = ApplicationProvider.getApplicationContext<Application>()
        compose.onNodeWithText(context.getString(R.string.filter_widget)).assertIsDisplayed()
        compose.onNodeWithText("Zelda").assertIsDisplayed()
    }

    @Test
    fun aCollectionThatCannotBeFetchedWithNothingPreloadedShowsTheError() {
        // The only queued answer is a 500, so the collection fetch fails.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)) }
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // The remote-config default turns collection refresh on for this test; finally sets it
        // back to false and clears the property and server even when waitUntil times out.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("collection_refresh_enabled" to true))
        try {
            // Collection id 5 has an empty game list, so nothing is preloaded and the failed fetch
            // must show the list error.
            get<ClientState>(ClientState::class.java).settings = Collection(5, "Cozy", ArrayList())

            compose.setContent { AppTheme { GamesSimpleListRoute() } }

            val error = ApplicationProvider.getApplicationContext<Application>().getString(R.string.games_list_error)
            compose.waitUntil(5000) { compose.onAllNodesWithText(error).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaults(mapOf("collection_refresh_enabled" to false))
            System.clearProperty(API_URL_PROPERTY)
            server.shutdown()
        }
    }
}
