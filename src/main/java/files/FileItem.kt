package files

import android.net.Uri

/** A media file of the gallery: its name, the game it belongs to, where it lives and its type. */
data class FileItem(
    val name: String,
    val gameId: String,
    val path: String,
    val uri: Uri,
    val mimeType: String?,
    val lastModified: Long,
)
