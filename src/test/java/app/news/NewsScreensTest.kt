/*
 * Runs the news UI against a CatalogBackend started from catalog.json. setUp starts the backend,
 * points API_URL_PROPERTY at its address and then loads newsEventsModule; tearDown undoes these
 * steps in reverse. One test uses NewsRoute: it scrolls to and clicks a section entry and a video
 * entry, then checks the Router request and the view intent that was started. The other renders
 * app.ui.NewsScreen and waits for an article title.
 */
package app.news

import cz.bramenex.prilazo.Host
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.test.core.app.ApplicationProvider
import app.deeplink.Router
import app.events.ActionType
import app.ui.compose2.AppTheme
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.newsEventsModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.catalog.CatalogBackend
import java.io.File

/** The first commit's news screens on the catalog stand-in: the News tab and the Articles list. */
@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    private val compose = createComposeRule()
    /**
     * A getter, so each use fetches the application of the current Robolectric run.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    private lateinit var backend: CatalogBackend

    @Before
    fun setUp() {
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        // Set before the module is loaded, so anything in it that reads API_URL_PROPERTY gets the
        // backend's address.
        System.setProperty(API_URL_PROPERTY, backend.url)
        loadKoinModules(newsEventsModule)
    }

    @After
    fun tearDown() {
        // Koin is stopped first, then the property is cleared and the backend stopped, the reverse
        // of setUp.
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Polls for up to five seconds until at least one node has exactly this text, because the
     * content appears only after the backend has answered.
     */
    private fun waitForText(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun newsTabListsArticlesAndVideosAndOpensThem() {
        compose.setContent { AppTheme { NewsRoute() } }
        waitForText("Holiday sale: best deals this week")
        // onNode needs exactly one match, so this is the single scrollable list. Scrolling brings
        // entries that are off screen into composition before they are clicked.
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Videos"))
        compose.onNodeWithText("Videos").performClick()
        val router = GlobalContext.get().get<Router>()
        // Suspends on router.requests for its first value, bounded by five seconds; that value
        // must be the Videos action.
        assertEquals(ActionType.Videos, runBlocking { withTimeout(5_000) { router.requests.first() } })

        list.performScrollToNode(hasText("Lantern Peaks: Frost Trail trailer"))
        compose.onNodeWithText("Lantern Peaks: Frost Trail trailer").performClick()
        // Opening a video starts an activity instead of sending a Router request;
        // nextStartedActivity takes that recorded intent from Robolectric.
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The data string must equal the URL of that video entry in catalog.json exactly.
        assertEquals("https://www.youtube.com/watch?v=lp-frost", opened.dataString)
    }

    @Test
    fun articlesScreenListsTheArticlePages() {
        // Fully qualified because this NewsScreen lives in app.ui, outside the test's package.
        compose.setContent { AppTheme { app.ui.NewsScreen() } }
        waitForText("Holiday sale: best deals this week")
        // onNodeWithText fails if zero nodes or more than one node carry this text, so the heading
        // must appear exactly once.
        compose.onNodeWithText("News").assertExists()
    }
}
