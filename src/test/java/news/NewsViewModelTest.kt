package news

import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.newsEventsModule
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
import state.awaitMain

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private val server = MockWebServer()
    private val article = """{"title":"Direct recap","created":"2026-06-01T18:00:00Z","guid":"g","url":"https://news/1",
        "social_preview_url":"img.png","website_name":"Site","favicon_url":null}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/api/news_overview") -> MockResponse().setBody(
                    """{"news":[$article],"video":[],"news_topics":[{"title":"Switch 2","news":[$article]}]}""")
                else -> MockResponse().setBody("""{"count":0,"next":null,"previous":null,"results":[]}""")
            }
        }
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
    fun newsOverviewLoads() {
        val vm = get<NewsViewModel>(NewsViewModel::class.java)
        awaitMain { !vm.currentState().isRefreshing }
        val overview = vm.currentState().overview!!
        assertEquals(listOf("Direct recap"), overview.articles.map { it.title })
        assertEquals("Switch 2", overview.topics.single().title)
        assertEquals("Site", overview.articles.single().channelName)
    }
}
