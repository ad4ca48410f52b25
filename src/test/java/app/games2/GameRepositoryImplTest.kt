/*
 * Calls GameRepositoryImpl.getGames through Koin against a MockWebServer holding one queued home
 * answer, and checks how each JSON section maps onto a HomeGames field. The server URL is set as a
 * property before gamesModule is loaded, and Koin is stopped after each test.
 */
package app.games2

import app.games3.HomeGames
import app.result.SuccessResult
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameRepositoryImplTest {
    private val server = MockWebServer()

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
    fun homeGamesComeFromTheGamesAnswer() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"featured":[{"name":"No date","game_id":1,"cover_url":null,"version_title":null}],
                   "released":[{"name":"Zelda","game_id":7,"cover_url":null,"version_title":null}],
                   "upcoming":[{"name":"Metroid","game_id":8,"cover_url":null,"version_title":null}],
                   "recent_hits":[{"name":"Kirby","game_id":9,"cover_url":null,"version_title":null}],
                   "new_reveals":[],"weekly_picks":null,"collections":[{"id":3,"slug":"rpg","name":"RPGs","games":[]}]}"""
            )
        )

        // getGames is a suspend call, run under runBlocking; this single request consumes the
        // queued answer.
        val result = get<GameRepositoryImpl>(GameRepositoryImpl::class.java).getGames()

        // Only the path prefix is checked, so the locale value appended to the query is not
        // pinned.
        assertTrue(server.takeRequest().path!!.startsWith("/api/games?locale="))
        val games = (result as SuccessResult<HomeGames>).value
        // A featured game without a release date is dropped.
        assertEquals(emptyList<Any>(), games.featuredGames)
        assertEquals(listOf("Zelda"), games.releasedGames.map { it.name })
        assertEquals(listOf("Metroid"), games.upcomingGames.map { it.name })
        assertEquals(listOf("Kirby"), games.recentHits.map { it.name })
        // weekly_picks is null in the answer and comes out as an empty list, not null.
        assertEquals(emptyList<Any>(), games.weeklyPicks)
        // The single collection, which has no games, is still kept and exposes its name.
        assertEquals(listOf("RPGs"), games.gamesCollections.map { it.name })
    }
}
