/*
 * Deletes one media item given by a URI. On Android 11 and later it needs an activity and a
 * launcher registered in DeleteRequestLauncher. It looks up the item's MediaStore ID by file name,
 * builds a collection URI from that ID and launches the system delete-confirmation request through
 * the newest launcher. That launcher's result callback then reports success and refreshes the
 * host. On older versions it deletes the file directly, reports the outcome itself and refreshes
 * right away.
 */
package media

import android.app.PendingIntent
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.net.toFile
import androidx.activity.result.IntentSenderRequest

class DeleteMediaAction(
    private val manager: DeleteRequestLauncher,
    private val uri: Uri,
) {
    operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When no activity is registered, nothing happens on this path: no notification and no
            // refresh.
            manager.currentActivity()?.let { activity ->
                val collection = when {
                    // A MIME type starting with "video" selects the video collection; any other
                    // type, or an unknown one, falls back to images.
                    manager.currentActivity()?.contentResolver?.getType(uri)?.startsWith("video") == true ->
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)

                    else -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                }
                // Finds the media ID by display name matching the URI's last path segment; the
                // request is made only when exactly one row matches.
                val imageId = manager.currentActivity()!!.contentResolver.query(
                    MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                    arrayOf(MediaStore.MediaColumns._ID),
                    MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                    arrayOf(uri.lastPathSegment),
                    null,
                ).run {
                    var imageId: Long? = null
                    if (this != null) {
                        if (count == 1 && moveToNext()) {
                            imageId = getString(getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
                        }
                    }
                    this?.close()
                    imageId
                }
                // If no row or several rows matched, it reports failure and stops before any
                // request is built.
                if (imageId == null) {
                    manager.notifyFailure()
                    return@let
                }
                val uriToDelete = ContentUris.withAppendedId(collection, imageId)

                val intent: PendingIntent =
                    MediaStore.createDeleteRequest(
                        activity.contentResolver,
                        listOf(uriToDelete),
                    )

                // Launch errors are discarded, and an empty launcher list skips the launch. Either
                // way there is no notification and no refresh.
                runCatching {
                    manager.launchers.firstOrNull()?.launcher?.launch(
                        IntentSenderRequest.Builder(intent.intentSender).build()
                    )
                }
            }
        } else {
            // toFile accepts only file-scheme URIs, so a content URI throws here instead of
            // yielding false.
            val deleted = uri.toFile().delete()
            if (deleted) {
                manager.notifySuccess()
            } else if (!deleted) {
                manager.notifyFailure()
            }
            // Refreshes after both success and failure.
            manager.host.refresh()
        }
    }
}
