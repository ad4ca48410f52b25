package cz.bramenex.prilazo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import app.onboarding.OnboardingFlag
import org.koin.core.context.GlobalContext
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.bramenex.prilazo.app.system.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import camera.QrCameraStandIn
import console.ConsoleHotspotServer
import standin.catalog.CatalogBackend
import java.io.File

/**
 * The program's start under Robolectric: App, then MainActivity through the manifest, with the
 * intent given in the system property start.intent (a URI or an action). Prints the texts on
 * screen and saves a screenshot. Run by StartApp, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LaunchApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        // The catalog backend's stand-in, on this machine, takes the place of the app's servers.
        val backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty("prilazo.api.url", backend.url)
        println("[start] catalog backend stand-in: ${backend.url}")
        // The console's hotspot stand-in serves the screenshots and the video it ships.
        val console = ConsoleHotspotServer(File("stubs/console/media"))
        System.setProperty("prilazo.console.url", console.url)
        println("[start] console hotspot stand-in: ${console.url}")
        Host.startProviders()
        // A user who has allowed the camera and the media access the transfer asks for.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_AUDIO,
        )
        // A returning user: the onboarding of a first start has been gone through.
        if (System.getProperty("start.onboarding") != "true") GlobalContext.get().get<OnboardingFlag>().complete()
        val given = System.getProperty("start.intent").orEmpty()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        when {
            given.contains(":") -> intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(given))
            given.isNotEmpty() -> intent.setAction(given)
            else -> intent.setAction(Intent.ACTION_MAIN)
        }
        println("[start] intent: $intent")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            // A QR code shown to the camera's stand-in, as a user points the camera at the console's.
            System.getProperty("start.qr").orEmpty().takeIf { it.isNotEmpty() }?.let { QrCameraStandIn.show(it) }
            repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            compose.waitForIdle()
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }
            println("[start] on screen: " + texts.joinToString(" | "))
            // A first frame, then a second for the screenshot: crossfades (Coil's) start at a first draw and run on the clock.
            scenario.onActivity { it.window.decorView.let { v -> v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))) } }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File("target/screenshots/start.png").absoluteFile
                file.parentFile.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("[start] screenshot: $file")
            }
        }
        backend.stop()
        console.close()
    }
}
