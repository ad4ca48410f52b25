package gallery.state

import androidx.lifecycle.ViewModel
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
) : ViewModel() {
    private val mutableState = MutableStateFlow(GalleryFilesState())
    val state = mutableState.asStateFlow()

    fun currentState(): GalleryFilesState = mutableState.value

    fun setState(state: GalleryFilesState) {
        mutableState.value = state
    }

    init {
        viewModelScope.launch { loadGallery() }
    }

    fun onSectionClick(section: GallerySection) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Gallery.CLICK_SECTION)
        // The selected section is stored before navigating so the rename screen can read it.
        openRenameSection.section = section
        viewModelScope.launch { router.navigate(ActionType.RenameSection) }
    }
}
