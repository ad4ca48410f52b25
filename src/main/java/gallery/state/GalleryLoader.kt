package gallery.state

import app.storage.GallerySectionStore
import gallery.GallerySection
import gallery.MediaRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import media.LocalMediaRepository

/**
 * Lists the device's media grouped into one section per game id, newest files first, named by the
 * stored section names; lists again on each refresh request.
 */
class GalleryLoader(
    private val repository: LocalMediaRepository,
    private val sectionStore: GallerySectionStore,
    private val refresher: MediaRefresher,
) {
    fun load(): Flow<List<GallerySection>> =
        refresher.refreshRequests.onStart { emit(Unit) }.map { groupFiles() }.flowOn(Dispatchers.IO)

    fun groupFiles(): List<GallerySection> {
        val names = sectionStore.loadSectionNames()
        return repository.queryMediaFiles()
            .sortedByDescending { it.lastModified }
            .groupBy { it.gameId }
            .map { (gameId, files) -> GallerySection(setOf(gameId), names[gameId], files.map { it.uri.toString() }) }
    }
}
