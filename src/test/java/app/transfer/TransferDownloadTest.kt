package app.transfer

import app.result.SuccessResult
import console.ConsoleHotspotServer
import cz.bramenex.prilazo.app.di.transferModule
import cz.bramenex.prilazo.feature.transfer.data.NintendoApiService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DownloadStatus
import nintendo.NintendoDownloader
import nintendo.NintendoRepository
import nintendo.NintendoSync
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
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TransferDownloadTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var console: ConsoleHotspotServer

    @Before
    fun setUp() {
        folder.newFile("2026-game-1.jpg").writeBytes(byteArrayOf(1, 2, 3))
        folder.newFile("2026-game-2.mp4").writeBytes(ByteArray(10_000) { it.toByte() })
        console = ConsoleHotspotServer(folder.root, "My Switch")
        System.setProperty("prilazo.console.url", console.url)
        loadKoinModules(transferModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("prilazo.console.url")
        console.close()
    }

    @Test
    fun downloadsEveryListedFile() = runBlocking {
        assertEquals(console.url + "img/a.jpg", NintendoApiService.getFileUrl("a.jpg"))
        assert(get<NintendoSync>(NintendoSync::class.java).refresh() is SuccessResult)
        val repository = get<NintendoRepository>(NintendoRepository::class.java)
        val listed = repository.nintendoData.first()
        assertEquals("My Switch", listed.consoleName)
        assertEquals(listOf("2026-game-1.jpg", "2026-game-2.mp4"), listed.files.map { it.fileName })

        val downloader = get<NintendoDownloader>(NintendoDownloader::class.java)
        listed.files.forEach { assert(downloader.downloadAndStore(it) is SuccessResult) }

        val done = repository.nintendoData.first().files
        assertEquals(listOf(DownloadStatus.SUCCESS, DownloadStatus.SUCCESS), done.map { it.status })
        done.forEach { file ->
            assertArrayEquals(File(folder.root, file.fileName).readBytes(), File(file.uri!!.path!!).readBytes())
        }
    }
}
