package gallery

import android.os.Environment
import app.storage.GallerySectionStore
import cz.bramenex.prilazo.app.di.galleryModule
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.state.GalleryLoader
import gallery.state.GalleryScreenHost
import gallery.state.SelectedSectionHolder
import java.io.File
import java.nio.file.Files
import org.robolectric.shadows.ShadowEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @Before
    fun setUp() {
        loadKoinModules(galleryModule)
        // Screenshots saved by the app carry the game id after the first "-"; Switch app media has none.
        val storage = Files.createTempDirectory("storage")
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        fun save(dir: String, name: String, time: Long) =
            File(Environment.getExternalStoragePublicDirectory(dir), name).apply {
                parentFile!!.mkdirs(); writeText("img"); setLastModified(time)
            }
        save("Pictures/PrilaZo/", "PrilaZo-42-1.jpg", 1_000_000)
        save("Pictures/PrilaZo/", "PrilaZo-42-2.jpg", 2_000_000)
        save("Pictures/PrilaZo/", "PrilaZo-7-1.jpg", 3_000_000)
        save("Movies/Nintendo Switch App/", "clip.mp4", 4_000_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun galleryGroupsTheDeviceMediaIntoSectionsAndKeepsARenamedSection() {
        val sections = get<GalleryLoader>(GalleryLoader::class.java).groupFiles()
        assertEquals(listOf(setOf("NintendoSwitchAppGameId"), setOf("7"), setOf("42")), sections.map { it.gameIds })
        assertEquals(2, sections.last().files.size)
        assertEquals(true, sections.last().files.first().endsWith("PrilaZo-42-2.jpg"))

        get<SelectedSectionHolder>(SelectedSectionHolder::class.java).section = sections.last()
        val rename = GalleryScreenHost(get(SelectedSectionHolder::class.java), get(GallerySectionStore::class.java), get(MediaRefresher::class.java))
        rename.onSaveSectionName(GallerySectionName.Game(42L, "Zelda"))

        assertEquals(mapOf("42" to GallerySectionName.Game(42L, "Zelda")), get<GallerySectionStore>(GallerySectionStore::class.java).loadSectionNames())
        assertEquals(GallerySectionName.Game(42L, "Zelda"), get<GalleryLoader>(GalleryLoader::class.java).groupFiles().last().sectionGameName)
    }
}
