package news

import app.ui.NewsNavigation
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
    @Volatile private var overviewRequests = 0
    private val article = """{"title":"Direct recap","created":"2026-06-01T18:00:00Z","guid":"g","url":"https://news/1",
        "social_preview_url":"img.png","website_name":"Site","favicon_url":null}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/api/news_overview") -> MockResponse().also { overviewRequests++ }.setBody(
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
    fun newsOverviewLoadsAndTheShortcutRefreshesIt() {
        val vm = get<NewsViewModel>(NewsViewModel::class.java)
        awaitMain { !vm.currentState().isRefreshing }
        val overview = vm.currentState().overview!!
        assertEquals(listOf("Direct recap"), overview.articles.map { it.title })
        assertEquals("Switch 2", overview.topics.single().title)
        assertEquals("Site", overview.articles.single().channelName)

        // The NEWS shortcut refreshes the feed (the tab collects its signal while shown).
        vm.launch { vm.refreshOnShortcut() }
        get<NewsNavigation>(NewsNavigation::class.java).triggerNewsFeedRefresh()
        awaitMain { overviewRequests == 2 }
        assertEquals(2, overviewRequests)
    }
}
