package cz.bramenex.prilazo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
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
        Host.startProviders()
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
            compose.waitForIdle()
            println("[start] on screen:\n" + compose.onRoot(useUnmergedTree = true).printToString())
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
    }
}
