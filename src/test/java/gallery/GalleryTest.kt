package gallery

import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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

/** The Gallery tab from the program's start: the device's screenshots grouped by game, a section named by the game search. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = CatalogBackend(File("stubs/standin/catalog/catalog.json"))

    @Before
    fun setUp() {
        backend.start()
        System.setProperty(API_URL_PROPERTY, backend.url)
        Host.startProviders()
        // A screenshot the app saved: the game id after the first "-".
        File(Environment.getExternalStoragePublicDirectory("Pictures/PrilaZo/"), "20261201-1001-1.jpg")
            .apply { parentFile!!.mkdirs(); writeText("img") }
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        backend.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTabShowsTheFilesByGameAndTheGameSearchNamesASection() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.onAllNodes(hasText("Gallery") and isSelectable()).onFirst().performClick()
            waitForText("1001")

            compose.onAllNodes(hasText("1001") and hasClickAction()).onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Lantern")
            waitForText("Lantern Peaks")
            compose.onAllNodes(hasText("Lantern Peaks") and hasClickAction()).onFirst().performClick()
            // Back on the tab, the section bears the game's name.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            waitForText("Lantern Peaks")
        }
    }
}
