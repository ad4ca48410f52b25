/*
 * Backs the screen that renames a gallery section. It holds the screen's state in one flow, which
 * starts from the selected section's game name. As the query changes it runs a game search that a
 * newer query can cancel. Saving stores the chosen name for every game id of the section. It then
 * asks the gallery to list its files again and emits a back request, which the screen collects
 * from `backRequests`.
 */
package gallery.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.games2.GameRepositoryImpl
import app.storage.GallerySectionStore
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import gallery.MediaRefresher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The receiver searchGames names. */
typealias GameStore = GalleryScreenHost

/** The rename screen of the section the gallery selected; a saved name is kept per game id. */
class GalleryScreenHost(
    selection: SelectedSectionHolder,
    private val sectionStore: GallerySectionStore,
    private val refresher: MediaRefresher,
    val gameRepository: GameRepositoryImpl,
) : ViewModel() {
    /**
     * The name starts empty when no section is selected or the section's name is not a game name.
     */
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
    /**
     * The channel is conflated, so back requests sent before the screen collects merge into one,
     * and `trySend` does not fail while the channel is open.
     */
    private val backChannel = Channel<Unit>(Channel.CONFLATED)
    val backRequests = backChannel.receiveAsFlow()

    fun currentState(): GallerySectionState = state.value

    fun updateState(newState: GallerySectionState) {
        state.value = newState
    }

    fun getState(): GallerySectionState = currentState()

    fun setState(newState: GallerySectionState) = updateState(newState)

    private var searchJob: Job? = null

    fun onGoBack() {
        backChannel.trySend(Unit)
    }

    fun onQueryChanged(query: String) {
        // An unchanged query starts no new search, and a search already running keeps going.
        if (currentState().query == query) return
        updateState(currentState().copy(query = query))
        // At most one search runs: a new query cancels the previous one; an empty query clears the results.
        searchJob?.cancel()
        searchJob = null
        if (query.isEmpty()) {
            updateState(currentState().copy(results = emptyList(), isLoading = false))
        } else {
            searchJob = viewModelScope.launch { searchGames(query) }
        }
    }

    fun onSaveSectionName(game: GallerySectionName.Game) {
        // With no section selected nothing is saved, yet the refresh and the back request still
        // happen.
        currentState().gallerySection?.gameIds?.forEach { sectionStore.saveSectionName(it, game) }
        refresher.refresh()
        onGoBack()
    }
}
