/*
 * Starts a ConsoleHotspotServer over a temporary folder holding a 3-byte image and a 10,000-byte
 * video, points the console URL property at it and loads transferModule. The first test collects
 * Router requests on a background scope and creates ScanQrViewModel, then waits for the Transfer
 * route. It then waits until DownloadController reports both files done and compares each download
 * byte for byte with its source. The second test attaches an activity to ActivityRequestBuilder,
 * grants the media permissions and reads StoragePermissionChecker.
 */
package app.transfer

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import app.deeplink.Router
import app.events.ActionType
import app.scan.DownloadController
import app.scan.ScanQrViewModel
import console.ConsoleHotspotServer
import cz.bramenex.prilazo.app.di.transferModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.DownloadStatus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.StoragePermissionChecker
import requests.ActivityRequestBuilder
import status.PermissionStatus
import java.io.File

/** The console's hotspot stand-in on localhost: the scan screen finds it, the transfer downloads its files. */
@RunWith(RobolectricTestRunner::class)
class TransferDownloadTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var console: ConsoleHotspotServer
    /**
     * Dispatchers.Default keeps the collector off the main looper, which waitFor idles from the
     * test thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @Before
    fun setUp() {
        folder.newFile("2026-game-1.jpg").writeBytes(byteArrayOf(1, 2, 3))
        // Byte values wrap every 256, so across 10,000 bytes a truncated download fails the
        // comparison.
        folder.newFile("2026-game-2.mp4").writeBytes(ByteArray(10_000) { it.toByte() })
        console = ConsoleHotspotServer(folder.root, "My Switch")
        // Set before the module is loaded, so the console address is in place when the transfer
        // components are resolved.
        System.setProperty("prilazo.console.url", console.url)
        loadKoinModules(transferModule)
    }

    @After
    fun tearDown() {
        // The collector is cancelled first, before Koin and the server go away.
        scope.cancel()
        stopKoin()
        System.clearProperty("prilazo.console.url")
        console.close()
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each round, then asserts
     * once more so that a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assert(condition())
    }

    @Test
    fun scanScreenFindsConsoleAndTransferDownloadsEveryFile() {
        val routes = mutableListOf<ActionType>()
        // The collector's thread writes routes while waitFor reads it, so both sides lock it.
        scope.launch { get<Router>(Router::class.java).requests.collect { synchronized(routes) { routes += it } } }

        // The view model is only resolved; the wait below shows that creating it alone leads to
        // the Transfer route.
        get<ScanQrViewModel>(ScanQrViewModel::class.java)
        waitFor { synchronized(routes) { ActionType.Transfer in routes } }

        val transfer = get<DownloadController>(DownloadController::class.java)
        // Count and statuses are checked together, so a partial list does not end the wait.
        waitFor { transfer.currentState.files.size == 2 && transfer.currentState.files.all { it.state == DownloadStatus.SUCCESS } }

        assertEquals("My Switch", transfer.currentState.title)
        // The file ids are the console's file names, in this order.
        assertEquals(listOf("2026-game-1.jpg", "2026-game-2.mp4"), transfer.currentState.files.map { it.id })
        // Each download's uri is read as a local file path and must match the source file's bytes.
        transfer.currentState.files.forEach { file ->
            assertArrayEquals(File(folder.root, file.id).readBytes(), File(file.uri!!.path!!).readBytes())
        }
    }

    @Test
    fun storageCountsAsGrantedOnceTheMediaPermissionsAskedForAreGranted() {
        // Only create() is called, so the activity is neither started nor resumed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        get<ActivityRequestBuilder>(ActivityRequestBuilder::class.java).attach(activity)
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
        )
        // Granted is expected once all three media permissions are held.
        assertEquals(PermissionStatus.Granted, get<StoragePermissionChecker>(StoragePermissionChecker::class.java).storagePermissionStatus)
    }
}
