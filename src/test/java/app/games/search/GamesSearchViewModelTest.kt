/*
 * Runs GamesSearchViewModel against a MockWebServer that answers searches starting with "zelda"
 * with one game, answers the home endpoint with empty sections, and gives every other path a 404.
 * One test follows a search to its result and records the opened game as a recent search. The
 * other clears the query while a search is loading. gamesModule is loaded after the server URL
 * property is set, and idleUntil advances the main looper in steps until the state changes.
 */
package app.games.search

import android.os.Looper
import app.storage.GamesRepository
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.gamesModule
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GamesSearchViewModelTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The prefix match accepts "zelda" followed by anything, so the test does not
                // depend on whether the trailing space of "zelda " is trimmed or encoded.
                request.path!!.startsWith("/api/games/search?query=zelda") -> MockResponse().setBody(
                    """{"results":[{"name":"Zelda","game_id":7,"cover_url":null,"version_title":null}]}"""
                )
                request.path!!.startsWith("/api/games?") -> MockResponse().setBody(
                    """{"featured":[],"released":[],"upcoming":[],"new_reveals":[],"recent_hits":[],"weekly_picks":null,"collections":null}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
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

    /**
     * At most 50 rounds of 100 ms looper time and a 50 ms sleep; it returns without failing if the
     * condition never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun searchShowsResultsAndAnOpenedGameBecomesARecentSearch() {
        val viewModel = get<GamesSearchViewModel>(GamesSearchViewModel::class.java)

        viewModel.onQueryChanged("zelda ")
        idleUntil { viewModel.state.games != null }

        val zelda = viewModel.state.games!!.single()
        assertEquals("Zelda", zelda.name)

        // record is a suspend call, run under runBlocking; it must store id 7 in the repository's
        // recent searches, and the view model's state is then awaited separately.
        runBlocking { RecordRecentGame(viewModel, zelda).record() }
        assertEquals(listOf(7L), get<GamesRepository>(GamesRepository::class.java).getRecentSearches())
        idleUntil { viewModel.state.recentSearchedGames.isNotEmpty() }
        assertEquals(listOf("Zelda"), viewModel.state.recentSearchedGames.map { it.name })
        // With a recent game present, the title switches to the recently-viewed string.
        assertEquals(R.string.title_recently_viewed, viewModel.state.titleResId)
    }

    @Test
    fun clearingTheQueryDuringASearchEndsItsLoading() {
        val viewModel = get<GamesSearchViewModel>(GamesSearchViewModel::class.java)

        viewModel.onQueryChanged("zelda")
        // After 100 ms of looper time the search has started and the state reports loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(true, viewModel.state.isLoading)
        // Clearing the query must end loading at once, with no looper idling, and leave games as
        // an empty list rather than null.
        viewModel.onQueryChanged("")

        assertEquals(false, viewModel.state.isLoading)
        assertEquals(emptyList<Any>(), viewModel.state.games)
    }
}
