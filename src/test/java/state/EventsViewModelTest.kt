/*
 * Holds awaitMain, which other tests import, and a test that loads event 5 from a mock server into
 * SyncViewModel and shares it. The test checks the request path and the parsed live stream URL. It
 * then checks that sharing starts a chooser wrapping a send intent whose text is the event's share
 * link.
 */
package state

import android.content.Intent
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.newsEventsModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (the view models resume on the main thread). */
fun awaitMain(done: () -> Boolean) {
    // Gives up silently after 5 seconds, so the caller's next assertions report any failure.
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Each pass runs the queued main-thread work and then sleeps 10 ms, so background work can
        // post more.
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class EventsViewModelTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(newsEventsModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun theEventIsShared() {
        server.enqueue(MockResponse().setBody(
            """{"basic_data":{"igdb_id":5,"name":"Direct","logo_image_url":"logo.png","start_time":"2026-06-01T18:00:00Z"},
               "event":{"description":"News","start_time":1,"end_time":null,"live_stream_url":"https://yt/live","videos":[]},
               "games":[]}"""))
        // Event id 5 is passed as the parameter. It matches the igdb_id in the served body and the
        // expected request path.
        val detail = get<SyncViewModel>(SyncViewModel::class.java, null) { parametersOf(5L) }
        awaitMain { !detail.currentState().isLoading }
        assertEquals("/api/events/5", server.takeRequest().path)
        assertEquals("https://yt/live", detail.currentState().eventDetail?.liveStreamUrl)

        detail.onShareEvent()
        // The share is started from the application, so its shadow records the chooser as the next
        // started activity.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the share link built for event 5, not the live stream URL.
        assertEquals("https://events-share.example/events/5", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
