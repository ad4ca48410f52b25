/*
 * Renders SwitchTwoGamesScreen against a MockWebServer that answers the upcoming and released game
 * lists by request path and returns 404 for anything else. It checks that the upcoming tab shows
 * its game and that the Released tab then shows the other one.
 */
package app.util

import cz.bramenex.prilazo.Host
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.ui.compose2.AppTheme
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchTwoGamesScreenTest {
    private val server = MockWebServer()
    private val compose = createComposeRule()

    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() {
        server.start()
        // The base URL ends in /api/, so the screen's requests arrive at the
        // /api/games/switch2/... paths the dispatcher matches; the property is set before
        // gamesModule is loaded.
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
    fun upcomingAndReleasedTabsShowTheirGames() {
        // A dispatcher is used instead of queued responses because the two lists may be requested
        // in any order or more than once, and each path always gets the same reply.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/games/switch2/upcoming" -> MockResponse().setBody(
                    """{"games":[{"name":"Metroid","game_id":8,"cover_url":null,"version_title":null}]}"""
                )
                "/api/games/switch2/released" -> MockResponse().setBody(
                    """{"games":[{"name":"Mario Kart","game_id":9,"cover_url":null,"version_title":null}]}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }

        compose.setContent { AppTheme { SwitchTwoGamesScreen() } }
        // The upcoming list is shown first, so its game is awaited before switching tabs; the
        // released game is awaited only after Released is tapped.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Metroid")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Released").performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Mario Kart")).fetchSemanticsNodes().isNotEmpty() }

        // Both waits poll for up to 5 000 ms because the replies arrive asynchronously.
        compose.onNodeWithText("Mario Kart").assertIsDisplayed()
    }
}
