/*
 * Renders BestGamesRoute on its own inside AppTheme against a MockWebServer. It checks that the
 * route requests the best-games endpoint and shows the all-time list with year rows labelled by
 * game count. Tapping a year must store that year's games in ClientState. The API URL property is
 * set to the server before gamesModule and a PagedApi whose news call always fails are loaded, so
 * clients built from that property target the server.
 */
package app.games.search

import cz.bramenex.prilazo.Host
import app.ui.compose2.AppTheme
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.games2.ClientState
import app.games3.TitleString
import app.result.ErrorResult
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import game.data.PagedApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BestGamesRouteTest {
    private val server = MockWebServer()
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // PagedApi comes from the game detail's module, which is not loaded here.
        val pagedApi = module {
            single<PagedApi> {
                object : PagedApi {
                    /**
                     * Every news fetch returns an error without any network call, so no news
                     * request reaches the server, which has exactly one queued answer.
                     */
                    override suspend fun fetchGameNews(slug: String) = ErrorResult(app.error.ErrorInfo())
                }
            }
        }
        loadKoinModules(listOf(gamesModule, pagedApi))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun bestGamesShowTheAllTimeListAndOpenAYear() {
        // The single queued answer goes to the first request the route makes; takeRequest below
        // checks that this was the best-games path.
        server.enqueue(
            MockResponse().setBody(
                """{"best_all_time":[{"name":"Zelda","game_id":7,"cover_url":null,"version_title":null}],
                   "best_by_year":{"2023":[{"name":"Tears","game_id":8,"cover_url":null,"version_title":null}],
                                   "2024":[{"name":"Astro","game_id":9,"cover_url":null,"version_title":null}]}}"""
            )
        )

        compose.setContent { AppTheme { BestGamesRoute() } }
        compose.waitUntil(5000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Zelda")).fetchSemanticsNodes().isNotEmpty() }

        assertEquals("/api/games/best", server.takeRequest().path)
        compose.onNodeWithText("Zelda").assertIsDisplayed()
        // Year rows read "year · count game(s)"; each year here holds one game, so both read "1
        // game".
        compose.onNodeWithText("2023 · 1 game").assertIsDisplayed()
        compose.onNodeWithText("2024 · 1 game").performClick()

        // The tap's effect is observed through ClientState.settings, which must now be a
        // TitleString with the year as title and that year's games.
        val opened = get<ClientState>(ClientState::class.java).settings as TitleString
        assertEquals("2024", opened.title)
        assertEquals(listOf("Astro"), opened.games.map { it.name })
    }
}
