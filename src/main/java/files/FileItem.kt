package files

import android.net.Uri

/** A media file stored on the phone, as the gallery lists it. */
data class FileItem(
    val name: String,
    val gameId: String,
    val path: String,
    val uri: Uri,
    val mimeType: String?,
    val lastModified: Long,
)
