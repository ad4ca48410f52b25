/*
 * Shares a plain-text string through the system chooser, started as a new task from the host's
 * context.
 */
package app.share

import android.content.Intent
import app.uri.AppContextHolder

class TextShareLauncher(private val context: ActivityHost) {

    fun sendText(params: String) {
        // The cast throws if the host is not an AppContextHolder.
        val holder = context as AppContextHolder
        Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, params)
            .setType("text/plain")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .run { Intent.createChooser(this, null) }
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .let { holder.context.startActivity(it) }
    }
}
