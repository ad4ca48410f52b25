/*
 * Launches MainActivity from game and company deeplinks against a local catalog server and follows
 * the detail screen's links: prices, price history, reviews, age rating, company pages and back
 * navigation. Setup and teardown use the same order as the favourites test. Start the backend,
 * publish its URL property, start providers and complete onboarding; then stop Koin, clear the
 * property and stop the backend. open runs each test body inside a launched scenario. tapInDetail
 * waits for the loaded detail before scrolling to a link.
 */
package app.games.detail

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.deeplink.GameState
import app.onboarding.OnboardingFlag
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.system.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.catalog.CatalogBackend
import java.io.File

/** From the start with a game or company deeplink, on the catalog stand-in: the detail's links open the first commit's screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GameDetailLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: CatalogBackend

    @Before
    fun start() {
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty("prilazo.api.url", backend.url)
        Host.startProviders()
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty("prilazo.api.url")
        backend.stop()
    }

    private fun open(link: String, block: () -> Unit) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        // open does not wait for the game detail, because the company deeplink starts on a company
        // page, so each test waits for its own first screen.
        ActivityScenario.launch<MainActivity>(intent).use { block() }
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the game detail to [matcher] and taps it. */
    private fun tapInDetail(matcher: SemanticsMatcher) {
        waitFor(hasText("Release date"))
        // performScrollToNode needs exactly one scrollable node; it brings the target into view so
        // the following onNode finds and clicks a single match.
        compose.onNode(hasScrollAction()).performScrollToNode(matcher)
        compose.onNode(matcher).performClick()
    }

    @Test
    fun priceListShowsRegularAndSalePriceAndOpensTheEshopScreen() = open("https://deeplinks.example/game/1001") {
        waitFor(hasText("Nintendo eShop"))
        // Game 1001 carries both a regular and a sale price in the catalog, and both must be on
        // screen in the price list.
        compose.onNode(hasText("\$64.99")).assertExists()
        compose.onNode(hasText("\$32.49")).assertExists()
        tapInDetail(hasText("Price history"))
        waitFor(hasText("eShop prices"))
        waitFor(hasText("Lowest price"))
    }

    @Test
    fun reviewsOpenAsAPagedList() = open("https://deeplinks.example/game/1003") {
        tapInDetail(hasText("Reviews"))
        // The reviews screen is paged; the first review's outlet and snippet confirm a page was
        // fetched and rendered.
        waitFor(hasText("Handheld Herald"))
        compose.onNode(hasText("Starfall Tactics: worth a look.")).assertExists()
    }

    @Test
    fun ageRatingRowOpensTheRatingScreen() = open("https://deeplinks.example/game/1003") {
        // The age-rating row is found by its content description; the rating screen then shows a
        // second rating label while the original label is still present.
        tapInDetail(hasContentDescription("Teen"))
        waitFor(hasText("PEGI 12"))
        compose.onNode(hasText("Teen")).assertExists()
    }

    @Test
    fun companyDeeplinkShowsItsGamesAndOpensOne() = open("https://deeplinks.example/companies/3") {
        waitFor(hasText("Nova Interactive"))
        // Tapping a game in the company's list opens its detail and must also store that game's
        // id, 1003, in the shared GameState.
        compose.onNode(hasText("Starfall Tactics")).performClick()
        waitFor(hasText("Release date"))
        assertEquals(1003L, GlobalContext.get().get<GameState>().gameId)
    }

    @Test
    fun backFromAGameOfTheCompanyShowsTheCompanyThenTheFirstGame() = open("https://deeplinks.example/game/1001") {
        waitFor(hasText("Release date"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Lumen Works"))
        // The company name can appear more than once on the detail, so the first match is clicked
        // instead of requiring a single node.
        compose.onAllNodes(hasText("Lumen Works"))[0].performClick()
        waitFor(hasText("Puzzle-adventure studio."))
        compose.onNode(hasText("Circuit Logic")).performClick()
        waitFor(hasText("Wire up circuits in a hundred puzzles."))
        // Each back press pops one screen: from the company's game back to the company, then to
        // game 1001, whose description shows the first detail is restored.
        Espresso.pressBack()
        waitFor(hasText("Puzzle-adventure studio."))
        Espresso.pressBack()
        waitFor(hasText("Climb a mountain of glowing puzzles with a lantern that bends light."))
    }
}
