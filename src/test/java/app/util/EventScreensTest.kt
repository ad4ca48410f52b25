/*
 * Launches MainActivity under Robolectric against a catalog backend served from a JSON file. The
 * backend's URL goes in through the API_URL_PROPERTY system property before Host.startProviders
 * runs, and onboarding is marked complete. One test goes from the Events tab to an event row and
 * on to the event's detail with its games. The other opens an event through a VIEW deep link and
 * checks that back returns from a game's detail to that event. Loading is asynchronous, so every
 * step waits for its text to appear.
 */
package app.util

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.date.getRelativeDayString
import app.onboarding.OnboardingFlag
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.system.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.catalog.CatalogBackend
import java.io.File
import java.time.Instant
import java.util.Date

/** The Events tab (GameStateViews' rows) and EventScreenKt's detail, from the program's start on the catalog stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: CatalogBackend

    @Before
    fun start() {
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty(API_URL_PROPERTY, backend.url)
        Host.startProviders()
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun stop() {
        // Koin is stopped after each test, so the next test's startProviders begins with no
        // definitions or instances left from this one.
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        backend.stop()
    }

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    /**
     * Polls the semantics tree until some node has the text, failing after 5 000 ms; onAllNodes is
     * used because a single-node lookup would throw while the text is still missing.
     */
    private fun waitForText(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun eventsTabListsEventsWithCountdownsAndOpensOne() {
        ActivityScenario.launch<MainActivity>(intent().setAction(Intent.ACTION_MAIN)).use { scenario ->
            compose.onNode(hasText("Events") and isSelectable()).performClick()
            waitForText("Spring Direct 2027")
            var countdown = ""
            // The expected countdown label comes from the program's own getRelativeDayString on
            // the activity's resources, so it matches whatever day count the run's clock gives.
            scenario.onActivity { countdown = Date.from(Instant.parse("2027-03-02T14:00:00Z")).getRelativeDayString(it.resources) }
            compose.onNodeWithText(countdown).assertExists()

            compose.onNodeWithText("Spring Direct 2027").performClick()
            // The detail is recognised by the name of one of the event's games.
            waitForText("Frostbound")
        }
    }

    @Test
    fun eventDeeplinkOpensTheDetailWithItsGamesAndBackReturnsToIt() {
        // A VIEW intent whose data is an events link with id 301 opens that event's detail
        // directly.
        val link = intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://deeplinks.example/events/301"))
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            waitForText("New games for the season.")
            waitForText("Clockwork Castle")
            // A game of the event opens its detail; back returns to the same event.
            compose.onNodeWithText("Clockwork Castle").performClick()
            // Waiting for the event's description to disappear confirms that the game's detail has
            // replaced it before back is pressed.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("New games for the season.").fetchSemanticsNodes().isEmpty() }
            // Back goes through the OnBackPressedDispatcher, the same path a system back press
            // takes.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForText("New games for the season.")
        }
    }
}
