package gallery

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithContentDescription
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingFlag
import app.storage.GallerySectionStore
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.system.MainActivity
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.state.GalleryScreenHost
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.catalog.CatalogBackend

/** The Gallery tab from the program's start: the device's media grouped by game, a section renamed after a game found by search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: CatalogBackend
    /**
     * A real JPEG, copied into the gallery so that one tile has a picture to decode and draw.
     */
    private val picture = File("stubs/console/media/2026121610300000-1001.jpg")

    @Before
    fun setUp() {
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty(API_URL_PROPERTY, backend.url)
        // Must come before save, which relies on the public folders that this call places under
        // external storage.
        Host.startProviders()
        // Screenshots saved by the app carry the game id after the first "-"; Switch app media has none.
        fun save(dir: String, name: String, time: Long, bytes: ByteArray = "img".toByteArray()) =
            File(Environment.getExternalStoragePublicDirectory(dir), name).apply {
                parentFile!!.mkdirs(); writeBytes(bytes); setLastModified(time)
            }
        // Modification times rise from one file to the next. All files but one carry placeholder
        // bytes that form no picture.
        save("Pictures/PrilaZo/", "PrilaZo-42-1.jpg", 1_000_000)
        save("Pictures/PrilaZo/", "PrilaZo-42-2.jpg", 2_000_000)
        save("Pictures/PrilaZo/", "20261201-1001-1.jpg", 3_000_000, picture.readBytes())
        save("Movies/Nintendo Switch App/", "clip.mp4", 4_000_000)
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        backend.stop()
    }

    private fun waitFor(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun galleryTabShowsTheMediaByGameAndRenamesASectionAfterAFoundGame() {
        val start = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        ActivityScenario.launch<MainActivity>(start).use {
            compose.onNode(hasText("Gallery") and isSelectable()).performClick()
            // The expected section labels are the Switch app's clip, which has no game id,
            // followed by 1001 and 42 from the file names.
            listOf("NintendoSwitchAppGameId", "1001", "42").forEach(::waitFor)

            // Opening section 42 shows a text field, and performTextReplacement sets its whole
            // content to the query.
            compose.onNodeWithText("42").performClick()
            compose.onNode(hasSetTextAction()).performTextReplacement("Lantern")
            // The search waits 300 ms before it asks the catalog.
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            waitFor("Lantern Peaks")
            compose.onNodeWithText("Lantern Peaks").performClick()

            // Seeing both labels again means the view is back on the sections, with 42 now shown
            // under the chosen game's name.
            waitFor("1001")
            waitFor("Lantern Peaks")
            // The cast fails if section 42 was stored as any kind of name other than a game.
            val stored = GlobalContext.get().get<GallerySectionStore>().loadSectionNames()["42"] as GallerySectionName.Game
            assertEquals("Lantern Peaks", stored.name)
        }
    }

    @Test
    fun aTileDrawsItsPicture() {
        val start = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        ActivityScenario.launch<MainActivity>(start).use { scenario ->
            compose.onNode(hasText("Gallery") and isSelectable()).performClick()
            waitFor("1001")
            // The media loader reads the file through the app's provider; its crossfade runs on the clock from the first draw.
            val colour = BitmapFactory.decodeFile(picture.path).getPixel(0, 0)
            val centre = compose.onNodeWithContentDescription("20261201-1001-1.jpg").fetchSemanticsNode().boundsInWindow.center
            // Each round draws the whole window into a bitmap, reads the pixel at the tile's
            // centre, then moves the clock 300 ms. The loop ends when the colours match or five
            // seconds pass.
            compose.waitUntil(5_000) {
                var drawn = 0
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(image))
                    drawn = image.getPixel(centre.x.toInt(), centre.y.toInt())
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                drawn == colour
            }
        }
    }

    @Test
    fun aSearchTheCatalogCannotAnswerEndsItsLoading() {
        // Stopped before any query, so the search's request to the catalog gets no answer.
        backend.stop()
        val host = GlobalContext.get().get<GalleryScreenHost>()
        host.onQueryChanged("Lantern")
        // Runs up to 50 rounds of 100 ms on the clock, 5 s in all, with 50 ms of real time per
        // round for work outside the main looper. The 300 ms wait before the search is passed in
        // the third round.
        for (attempt in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (!host.currentState().isLoading) break
            Thread.sleep(50)
        }
        // Asserted again after the loop, so running out of rounds while still loading fails the
        // test.
        assertEquals(false, host.currentState().isLoading)
    }
}
