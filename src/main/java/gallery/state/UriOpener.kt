package gallery.state

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import media.LocalMediaRepository

/** Opens a file's uri in an app that views its type; with no such app nothing opens. */
class UriOpener(private val context: Context) {
    fun open(uri: Uri) {
        val shareable = LocalMediaRepository.toShareableUri(context, uri)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(shareable, context.contentResolver.getType(shareable))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AnalyticsTracker.recordException(e)
        }
    }
}
