/*
 * Checks the body of the games-deals request built by FilterRequestUtils from a DealsFilter.
 * API_URL_PROPERTY points the service at a MockWebServer, and the service is taken from Koin. One
 * empty page is queued as the reply, and the recorded request body is compared as an exact JSON
 * string.
 */
package app.util

import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import deals.DealsFilter
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterRequestTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before the test resolves PrilaZoService, so the service's base URL is this server's
        // /api/ path.
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun minimumScoreAndGenreGoToTheBackendInTheFilterBody() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"count":0,"next":null,"previous":null,"results":[]}"""))
        val filter = DealsFilter(minOpenCriticScore = 80, genreIds = listOf(12))

        get<PrilaZoService>(PrilaZoService::class.java)
            .getGamesDeals("cz", "discount", filter = FilterRequestUtils.buildFilterRequest(filter))

        // The two fields that were set become open_critic_min_rating 80 and genre_ids [12]. The
        // unset fields are still sent, as an empty game_mode_ids list and two false flags, in this
        // exact order.
        assertEquals(
            """{"filter":{"open_critic_min_rating":80,"genre_ids":[12],"game_mode_ids":[],"only_with_demo":false,"rare_deals_only":false}}""",
            server.takeRequest().body.readUtf8(),
        )
    }
}
