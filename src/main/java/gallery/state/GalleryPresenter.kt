/*
 * The gallery tab's view model. It starts loading the grouped media when it is created and keeps
 * the screen state in a state flow. Each click logs an analytics event and then navigates, starts
 * an activity or hands the file on to a share or delete action. A section click writes the section
 * into the shared SelectedSectionHolder before the rename route is navigated to, so the rename
 * screen's view model can read it. Refreshes are only requested here, through MediaRefresher.
 */
package gallery.state

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import cz.bramenex.prilazo.library.mediaviewer.system.MediaViewerActivity
import files.FileItem
import gallery.MediaRefresher
import media.DeleteMediaAction
import media.DeleteRequestLauncher
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.deeplink.Router
import app.events.ActionType
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import gallery.GallerySection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The gallery tab: the device's media grouped into sections; a section click opens its rename. */
class GalleryPresenter(
    val galleryLoader: GalleryLoader,
    private val openRenameSection: SelectedSectionHolder,
    private val router: Router,
    private val context: Context,
    private val refresher: MediaRefresher,
    private val deleteRequestLauncher: DeleteRequestLauncher,
    val uriOpener: UriOpener,
) : ViewModel() {
    /**
     * The state starts as a default GalleryFilesState; only setState writes it, and state exposes
     * it read-only.
     */
    private val mutableState = MutableStateFlow(GalleryFilesState())
    val state = mutableState.asStateFlow()

    fun currentState(): GalleryFilesState = mutableState.value

    fun setState(state: GalleryFilesState) {
        mutableState.value = state
    }

    init {
        // loadGallery runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { loadGallery() }
    }

    fun onSectionClick(section: GallerySection) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Gallery.CLICK_SECTION)
        // The selected section is stored before navigating so the rename screen can read it.
        openRenameSection.section = section
        // navigate is a suspend call, so it is launched; the holder is already set by the time it
        // runs.
        viewModelScope.launch { router.navigate(ActionType.RenameSection) }
    }

    /**
     * This only emits a refresh request; GalleryLoader.load groups the files again on each
     * request, and the new list arrives through that flow.
     */
    fun updateGroupedFiles() = refresher.refresh()

    fun onOpenTransfer() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Gallery.CLICK_TRANSFER_FILES)
        viewModelScope.launch { router.navigate(ActionType.Transfer) }
    }

    /**
     * Clearing openedFile closes the bottom sheet; copy keeps the rest of the state.
     */
    fun onBottomSheetDismissed() = setState(currentState().copy(openedFile = null))

    /** Opens the section's files in the media viewer at the clicked one. */
    fun onFileClick(section: GallerySection, index: Int) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Gallery.CLICK_FILE)
        // Sections keep their files as uri strings, so they are parsed back into a Uri array for
        // the viewer's extra. The index is passed unchecked: index 2 of a five-file section opens
        // the viewer on the third file.
        val uris: Array<Uri> = section.files.map(Uri::parse).toTypedArray()
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Context that is
        // not an Activity.
        context.startActivity(
            Intent(context, MediaViewerActivity::class.java)
                .putExtra("EXTRAS_LIST_OF_URIS", uris)
                .putExtra("EXTRAS_SELECTED_INDEX", index)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** A file with no MIME type is not shared. */
    fun onShareFile(file: FileItem) {
        // The file's own MIME type wins; the content resolver is asked only when it is null, and
        // when both are null nothing is started.
        val mimeType = file.mimeType ?: context.contentResolver.getType(file.uri) ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, file.uri)
            .setType(mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser has no title, and it is started as a new task for the same reason as in
        // onFileClick.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * A DeleteMediaAction is built for each call and invoked at once; the launcher carries out the
     * delete request.
     */
    fun onDeleteFile(file: FileItem) = DeleteMediaAction(deleteRequestLauncher, file.uri)()
}
