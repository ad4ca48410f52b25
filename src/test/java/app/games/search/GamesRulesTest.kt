/*
 * Checks the rules behind the games lists and search against one MockWebServer, whose dispatcher
 * routes by path and records every requested path. The shooter genre answers page 1 with a next
 * link and any other page without one, and search always answers with no results. The home
 * endpoint answers with homeAnswer when it is set and 500 otherwise, and every remaining path also
 * gets 500. Tests resolve view models and paging sources from gamesModule. They then call
 * idleUntil, which advances the main looper and sleeps briefly until a condition holds, so both
 * looper tasks and server replies can progress.
 */
package app.games.search

import android.os.Looper
import androidx.paging.PagingSource
import app.games3.GameGenreList
import app.games3.GenreInfo
import app.storage.GamesRepository
import app.messaging.DispatcherHolder
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import cz.bramenex.prilazo.feature.games.model.Game
import game.data.GameParamsRequest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules the games lists and search rest on: paging end, empty search, backend error, failed refresh. */
@RunWith(RobolectricTestRunner::class)
class GamesRulesTest {
    private val server = MockWebServer()
    /**
     * Paths in arrival order; additions are synchronized because the dispatcher runs on the
     * server's threads.
     */
    private val requests = mutableListOf<String>()
    /**
     * Volatile because the test writes it while the dispatcher thread reads it; null makes the
     * home endpoint answer 500.
     */
    @Volatile private var homeAnswer: String? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                synchronized(requests) { requests += path }
                return when {
                    // The order of cases matters: the page-1 case must come before the general
                    // shooter case, which would also match page 1. For example,
                    // "...shooter?page=1&..." gets Splatoon with next "page=2", and
                    // "...shooter?page=2&..." gets Metroid with next null.
                    path.startsWith("/api/games/genre/shooter?") && "page=1&" in path -> MockResponse().setBody(
                        """{"count":2,"next":"page=2","previous":null,
                           "results":[{"name":"Splatoon","game_id":7,"cover_url":null,"version_title":null}]}"""
                    )
                    path.startsWith("/api/games/genre/shooter?") -> MockResponse().setBody(
                        """{"count":2,"next":null,"previous":"page=1",
                           "results":[{"name":"Metroid","game_id":8,"cover_url":null,"version_title":null}]}"""
                    )
                    path.startsWith("/api/games/search?") -> MockResponse().setBody("""{"results":[]}""")
                    path.startsWith("/api/games?") && homeAnswer != null -> MockResponse().setBody(homeAnswer!!)
                    else -> MockResponse().setResponseCode(500)
                }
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
     * At most 50 rounds, each of 100 ms of looper time plus a 50 ms real sleep, so 5 s of looper
     * time and 2.5 s of real time in all; it returns quietly if the condition never holds, leaving
     * the assertions after it to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aListStopsPagingWhenTheAnswerHasNoNext() = runBlocking {
        val source = get<GameParamsRequest>(GameParamsRequest::class.java).createRequest(GameGenreList(GenreInfo.Shooter))

        // Refresh with a null key loads page 1; the answer's next "page=2" must come back as the
        // integer key 2.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page<Int, Any>
        assertEquals(2, first.nextKey)
        val last = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 50, false)) as PagingSource.LoadResult.Page<Int, Any>

        assertEquals(listOf("Metroid"), last.data.map { (it as Game).name })
        assertNull(last.nextKey)
        // Exactly two requests, the first for page 1 and the second not, so the Append used key 2
        // and no third page was fetched.
        assertEquals(listOf(true, false), requests.map { "page=1&" in it })
    }

    @Test
    fun aBlankOrFruitlessSearchShowsNoGamesAndRecordsNoRecentSearch() {
        val viewModel = get<GamesSearchViewModel>(GamesSearchViewModel::class.java)

        // A whitespace-only query counts as blank: games is an empty list at once, without idling
        // the looper.
        viewModel.onQueryChanged("   ")
        assertEquals(emptyList<Game>(), viewModel.state.games)
        // 500 ms of looper time gives any delayed search the chance to run, and still no search
        // request may have reached the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(synchronized(requests) { requests.any { it.startsWith("/api/games/search") } })

        // A query with no matches gets the empty answer; idleUntil waits for games to become
        // non-null, and nothing may be stored as a recent search.
        viewModel.onQueryChanged("qwxz")
        idleUntil { viewModel.state.games != null }
        assertEquals(emptyList<Game>(), viewModel.state.games)
        assertFalse(viewModel.state.isLoading)
        assertEquals(emptyList<Long>(), get<GamesRepository>(GamesRepository::class.java).getRecentSearches())
        assertTrue(viewModel.state.recentSearchedGames.isEmpty())
    }

    @Test
    fun aBackendErrorLeavesTheGamesTabInItsErrorState() {
        val viewModel = get<GamesViewModel>(GamesViewModel::class.java)

        // homeAnswer is unset, so the home request gets 500; loading must end with an error set
        // and no games.
        idleUntil { !viewModel.gamesState.value.isLoading }

        val state = viewModel.gamesState.value
        assertTrue(state.error != null)
        assertFalse(state.isLoading)
        assertTrue(state.featuredGames.isEmpty() && !state.hasAnyGames)
        assertTrue(synchronized(requests) { requests.any { it.startsWith("/api/games?") } })
    }

    @Test
    fun aFailedRefreshOverGamesOnScreenKeepsThemAndShowsASnackbar() {
        // The first load succeeds with a single released game, and idleUntil waits until it is on
        // screen.
        homeAnswer = """{"featured":[],"upcoming":[],"new_reveals":[],"recent_hits":[],"weekly_picks":null,"collections":null,
            "released":[{"name":"Deep Sea Drift","game_id":2,"cover_url":null,"version_title":null}]}"""
        val viewModel = get<GamesViewModel>(GamesViewModel::class.java)
        idleUntil { viewModel.gamesState.value.releasedGames.isNotEmpty() }

        // With homeAnswer cleared, the refresh gets 500. The game already shown must stay and the
        // state keeps no error, while the failure is sent as a load-games message through
        // DispatcherHolder.
        homeAnswer = null
        viewModel.onUpdateAll()
        idleUntil { !viewModel.gamesState.value.isLoading }

        val state = viewModel.gamesState.value
        assertEquals(listOf("Deep Sea Drift"), state.releasedGames.map { it.name })
        assertNull(state.error)
        assertEquals(R.string.error_load_games, get<DispatcherHolder>(DispatcherHolder::class.java).messages.value?.stringId)
    }
}
