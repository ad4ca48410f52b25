package gallery.state

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import media.LocalMediaRepository

/** Opens a file's uri in another app; a uri without a MIME type could not be typed, so nothing is opened. */
class UriOpener(private val context: Context) {
    fun open(uri: Uri) {
        val shareable = LocalMediaRepository.toShareableUri(context, uri)
        val mimeType = context.contentResolver.getType(shareable) ?: return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(shareable, mimeType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AnalyticsTracker.recordException(e)
        }
    }
}
