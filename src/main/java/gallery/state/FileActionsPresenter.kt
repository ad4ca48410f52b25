package gallery.state

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import files.FileItem
import media.DeleteMediaAction
import media.DeleteRequestLauncher
import media.LocalMediaRepository

/** Delete, share and open-elsewhere of the file the viewer shows. */
class FileActionsPresenter(
    private val context: Context,
    private val deleteRequestLauncher: DeleteRequestLauncher,
    private val uriOpener: UriOpener,
) : ViewModel() {
    /** The viewer is left at once; the system asks the user to confirm from Android 11. */
    fun requestDeleteFromDevice(file: FileItem, onBack: () -> Unit) {
        AnalyticsTracker.logEvent(AnalyticsEvent.FileAction.CLICK_DELETE)
        DeleteMediaAction(deleteRequestLauncher, file.uri)()
        onBack()
    }

    /** A file with no MIME type is not shared. */
    fun shareFile(file: FileItem, onBack: () -> Unit) {
        AnalyticsTracker.logEvent(AnalyticsEvent.FileAction.CLICK_SHARE)
        val mimeType = file.mimeType ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, LocalMediaRepository.toShareableUri(context, file.uri))
            .setType(mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the file in another app through the gallery's [UriOpener]. */
    fun openFileExternal(file: FileItem, onBack: () -> Unit) {
        AnalyticsTracker.logEvent(AnalyticsEvent.FileAction.CLICK_OPEN)
        uriOpener.open(file.uri)
    }
}
