/*
 * Launches MainActivity with the transfer action and walks through the manual-connect flow. Three
 * servers cooperate. CatalogBackend serves the API. ConsoleHotspotServer serves files from
 * stubs/console/media. A MockWebServer sits at the console URL; it drops every connection until
 * joined is set, then relays each request to ConsoleHotspotServer. The test feeds in a QR text
 * that is not the console's, opens the manual screen and the Wi-Fi settings, sets joined and
 * resumes the activity. It then advances the looper clock until four Open entries show and
 * switches to the Gallery tab.
 */
package app.transfer

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.deeplink.TabSelector
import app.dispatch.Tab
import app.onboarding.OnboardingFlag
import camera.QrCameraStandIn
import console.ConsoleHotspotServer
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.system.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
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
import java.io.File
import java.net.URL
import java.time.Duration

/** From the transfer shortcut: the manual-connect screen joins the console's Wi-Fi, the transfer brings its files into the Gallery tab. */
@RunWith(RobolectricTestRunner::class)
class ManualConnectTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = CatalogBackend(File("stubs/standin/catalog/catalog.json"))
    private val console = ConsoleHotspotServer(File("stubs/console/media"))
    /**
     * This is the address handed to the app; it sits in front of the console server so the test
     * controls when the console can be reached.
     */
    private val hotspot = MockWebServer()

    /**
     * Volatile because the test thread writes it while MockWebServer's threads read it in
     * dispatch.
     */
    @Volatile
    private var joined = false

    @Before
    fun setUp() {
        backend.start()
        System.setProperty(API_URL_PROPERTY, backend.url)
        // The console answers only once the phone has joined its Wi-Fi.
        hotspot.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // DISCONNECT_AT_START closes the socket before any response, so the app sees a
                // failed connection.
                if (!joined) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                // The request path, query included, is appended to the console URL without its
                // trailing slash, and the whole body is read before it is returned.
                val bytes = URL(console.url.removeSuffix("/") + request.path).openStream().use { it.readBytes() }
                return MockResponse().setBody(Buffer().write(bytes))
            }
        }
        hotspot.start()
        // Set after hotspot.start(), since url() needs the server's bound port.
        System.setProperty("prilazo.console.url", hotspot.url("/").toString())
        // Started only once both URL properties are in place.
        Host.startProviders()
        // Camera and the three media read permissions are granted up front, before the activity is
        // launched.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
        )
        GlobalContext.get().get<OnboardingFlag>().complete()
    }

    @After
    fun tearDown() {
        // Teardown reverses setUp: Koin first, then both properties, then the three servers.
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        System.clearProperty("prilazo.console.url")
        hotspot.shutdown()
        console.close()
        backend.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theManualConnectScreenJoinsTheConsoleAndTheGalleryShowsItsFilesByGame() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, MainActivity::class.java).setAction("android.intent.action.TRANSFER")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // A code that is not the console's offers the manual connection.
            compose.waitUntil(10_000) {
                // The text is shown again on every poll, so the test does not depend on when the
                // camera screen begins reading.
                QrCameraStandIn.show("not the console")
                compose.onAllNodes(hasText("Connect manually") and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
            }
            // onFirst allows for more than one clickable match.
            compose.onAllNodes(hasText("Connect manually") and hasClickAction()).onFirst().performClick()
            waitForText("On the console, choose Send to Smartphone, then join the network it shows in your phone's Wi-Fi settings and come back here.")

            compose.onAllNodes(hasText("Wi-Fi settings") and hasClickAction()).onFirst().performClick()
            // Robolectric only records the settings intent, so the app stays on screen while its
            // action is checked.
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
            // The user joins the console's network in the settings and comes back.
            joined = true
            // Stepping down to STARTED and back to RESUMED replays the return from the settings,
            // so the screen's resume handling runs with joined already true.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)

            // The screen looks for the console once a second; the main looper's clock is moved on.
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // Four Open nodes is the count this test takes to mean the transfer has finished.
                compose.onAllNodes(hasText("Open")).fetchSemanticsNodes().size == 4
            }
            // The tab is switched through TabSelector from Koin rather than by a click.
            GlobalContext.get().get<TabSelector>().select(Tab.Gallery)
            waitForText("1001")
            // The Gallery groups the files by game, and these two texts are the group titles
            // expected from the media folder.
            waitForText("1002")
        }
    }
}
