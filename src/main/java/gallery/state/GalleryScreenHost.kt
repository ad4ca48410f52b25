package gallery.state

import androidx.lifecycle.ViewModel
import app.storage.GallerySectionStore
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.MediaRefresher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** The rename screen of the section the gallery selected; a saved name is kept per game id. */
class GalleryScreenHost(
    selection: SelectedSectionHolder,
    private val sectionStore: GallerySectionStore,
    private val refresher: MediaRefresher,
) : ViewModel() {
    private val state = MutableStateFlow(
        GallerySectionState(
            gallerySection = selection.section,
            sectionName = (selection.section?.sectionGameName as? GallerySectionName.Game)?.name ?: "",
            query = "",
            results = emptyList(),
            isLoading = false,
        )
    )
    val uiState = state.asStateFlow()
    private val backChannel = Channel<Unit>(Channel.CONFLATED)
    val backRequests = backChannel.receiveAsFlow()

    fun currentState(): GallerySectionState = state.value

    fun updateState(newState: GallerySectionState) {
        state.value = newState
    }

    fun onGoBack() {
        backChannel.trySend(Unit)
    }

    fun onQueryChanged(query: String) {
        // Repeating the current query does nothing.
        if (currentState().query != query) updateState(currentState().copy(query = query))
    }

    fun onSaveSectionName(game: GallerySectionName.Game) {
        currentState().gallerySection?.gameIds?.forEach { sectionStore.saveSectionName(it, game) }
        refresher.refresh()
        onGoBack()
    }
}
