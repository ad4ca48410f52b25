/*
 * Checks EventRepository against a MockWebServer: how an event detail response becomes grouped
 * videos, and when the detail and list calls reach the network or reuse an earlier result. Each
 * test reads server.requestCount after repeated calls. A second call that adds no request shows
 * that the result came from the cache.
 */
package app.event

import app.result.SuccessResult
import app.state.EventVideo
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.apiModule
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get

class EventRepositoryTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        stopKoin()
        startKoin { modules(apiModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun loadEventGroupsVideosByGameAndServesTheSecondCallFromCache() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"basic_data":{"igdb_id":5,"name":"Direct","logo_image_url":"logo.png","start_time":"2026-06-01T18:00:00Z"},
                   "event":{"description":null,"start_time":1,"end_time":null,"live_stream_url":null,
                            "videos":[{"id":1,"game":7,"name":"Trailer","video_id":"yt1"}]},
                   "games":[{"name":"Zelda","game_id":7,"cover_url":null,"version_title":null}]}"""
            )
        )
        // Resolved from apiModule after startKoin, so it uses the service that points at the mock
        // server.
        val repository = get<EventRepository>(EventRepository::class.java)

        val detail = (repository.loadEvent(5) as SuccessResult).value

        assertEquals("/api/events/5", server.takeRequest().path)
        // Videos are keyed by their game id, 7 here. Each video also gets a watch link built from
        // its video_id.
        assertEquals(mapOf(7L to listOf(EventVideo(1, 7, "Trailer", "yt1", "https://www.youtube.com/watch?v=yt1"))), detail.videos)
        // This second loadEvent(5) has no response queued for it, and the count of 1 below
        // confirms that it sent no request.
        assertEquals(detail, (repository.loadEvent(5) as SuccessResult).value)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun eventsListComesFromTheCacheUnlessARefreshIsForced() = runBlocking {
        val page = """{"count":1,"next":null,"previous":null,
            "results":[{"igdb_id":5,"name":"Direct","logo_image_url":"logo.png","start_time":"2026-06-01T18:00:00Z"}]}"""
        // Two identical pages are queued, one for the first load and one for the forced refresh.
        repeat(2) { server.enqueue(MockResponse().setBody(page)) }
        val repository = get<EventRepository>(EventRepository::class.java)

        repository.loadEvents(false)
        // The second call with false is answered without a new request.
        assertEquals("Direct", (repository.loadEvents(false) as SuccessResult).value.single().name)
        assertEquals(1, server.requestCount)
        // true bypasses the cache and fetches again, which raises the count to 2.
        repository.loadEvents(true)
        assertEquals(2, server.requestCount)
    }
}
