/*
 * Drives the DealsRoute screen in a Compose test against a MockWebServer and checks both the
 * requests it sends and the rows it shows. The stored sort and filter are set through the Koin
 * graph before the content is set, and two pages are queued. The test then reads the first
 * request's path and body and the first deal's discount and prices. Once the second page's title
 * appears, it reads the second request.
 */
package app.deals

import cz.bramenex.prilazo.Host
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.eshop.ui.formatPrice
import app.filter.FilterStateUpdater
import app.filter.Params
import app.games3.SortOption
import app.storage.GamesRepository
import app.ui.compose2.AppTheme
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.gamesModule
import cz.bramenex.prilazo.app.di.newsEventsModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DealsRouteTest {
    private val server = MockWebServer()
    private val compose = createComposeRule()

    /**
     * This is the outer rule, so its setup runs before the compose rule starts its activity.
     */
    private val declareHostActivity = Host.declareComposeActivity()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // loadKoinModules adds these modules to the global context that is already running instead
        // of starting a new one. It also runs after the URL property is set.
        loadKoinModules(listOf(gamesModule, newsEventsModule))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun dealsAskForTheStoredSortAndFilterPageByPageAndShowTheirSalePrices() {
        // Saved before setContent, so the route's first request already carries this sort.
        get<GamesRepository>(GamesRepository::class.java).saveSortOrder(SortOption.BIGGEST_DISCOUNT)
        get<FilterStateUpdater>(FilterStateUpdater::class.java)
            .applyFilterParams(Params(DealsCategory.Deals, DealsFilter(minOpenCriticScore = 80, rareDealsEnabled = true)))
        // The first page reports 51 results and a next link naming page 2, which the second
        // request must carry. The second page has next set to null.
        server.enqueue(MockResponse().setBody(
            """{"count":51,"next":"https://catalog/api/games/deals?page=2","previous":null,"results":[{"id":3,"sale_price":19.99,"discounted_to":50,
               "start":"2026-06-01T00:00:00Z","end":"2026-06-10T00:00:00Z",
               "price_model":{"price":39.99,"currency_code":"EUR","store_link":"https://eshop/3",
                              "game":{"name":"Zelda","game_id":7,"cover_url":null,"version_title":null}}}]}"""))

        server.enqueue(MockResponse().setBody(
            """{"count":51,"next":null,"previous":"https://catalog/api/games/deals?page=1","results":[{"id":4,"sale_price":5.0,"discounted_to":25,
               "start":"2026-06-01T00:00:00Z","end":"2026-06-10T00:00:00Z",
               "price_model":{"price":20.0,"currency_code":"EUR","store_link":"https://eshop/4",
                              "game":{"name":"Metroid","game_id":8,"cover_url":null,"version_title":null}}}]}"""))
        compose.setContent { AppTheme { DealsRoute() } }
        // Polls the semantics tree for up to 5000 ms until a node with this title appears, so the
        // checks after it see the loaded first page.
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Zelda")).fetchSemanticsNodes().isNotEmpty() }

        val request = server.takeRequest()
        // The path doubles as the failure message, so a mismatch shows what was sent. The sort
        // travels in the query, while the filter travels in the body.
        assertTrue(request.path!!, request.path!!.startsWith("/api/games/deals?") && "sort=biggest_discount" in request.path!!)
        val body = request.body.readUtf8()
        assertTrue(body, "\"open_critic_min_rating\":80" in body && "\"rare_deals_only\":true" in body)
        // The deal's row: the discount on its cover, the regular price struck through, then the sale price.
        compose.onNodeWithText("-50%").assertExists()
        // formatPrice builds the expected text, so these checks follow its currency formatting
        // rather than a fixed string. The -50% above matches discounted_to 50 in the payload.
        compose.onNodeWithText(formatPrice(39.99, "EUR")).assertExists()
        compose.onNodeWithText(formatPrice(19.99, "EUR")).assertExists()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Metroid")).fetchSemanticsNodes().isNotEmpty() }
        // takeRequest returns requests in the order they arrived, so this second call reads the
        // request made after the first page loaded.
        assertTrue("page=2" in server.takeRequest().path!!)
    }
}
