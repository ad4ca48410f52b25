package app.picker

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import media.DeleteMediaAction
import media.DeleteRequestLauncher
import mvi.UiState
import ui.snackbar.SnackbarContent

/** One page of the viewer; only videos (enabled) get a player. */
data class PhotoItem(val id: Long, val uri: Uri, val mimeType: String?) {
    val enabled: Boolean get() = mimeType?.startsWith("video") == true
    val isVideo: Boolean get() = enabled
}

/** The viewer's pages by id in page order, the shown one, and a message to show. */
data class PhotoPickerState(
    val multiSelect: Boolean = false,
    val items: Map<Long, PhotoItem> = emptyMap(),
    val selected: PhotoItem? = null,
    val focused: PhotoItem? = null,
    val snackbar: SnackbarContent? = null,
) : UiState

/** The media viewer: the pages it shows, and deletion of the shown one. */
class PhotoPickerViewModel(private val deleteRequestLauncher: DeleteRequestLauncher) : ViewModel() {
    private val mutableState = MutableStateFlow(PhotoPickerState())
    val stateFlow = mutableState.asStateFlow()
    val state: PhotoPickerState get() = mutableState.value

    fun update(state: PhotoPickerState) {
        mutableState.value = state
    }

    /** Asks to delete the shown file; the system confirms it from Android 11. */
    fun onSelect() {
        state.selected?.let { DeleteMediaAction(deleteRequestLauncher, it.uri)() }
    }
}
