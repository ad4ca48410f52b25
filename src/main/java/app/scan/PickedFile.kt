/*
 * Holds one picked file's id, optional URI, content type, download status and source; toString
 * prints these fields under the name File.
 */
package app.scan

import android.net.Uri
import app.download.DownloadSource
import app.download.DownloadStatus

data class PickedFile(
    val id: String,
    val uri: Uri?,
    val contentType: String,
    val state: DownloadStatus,
    val fileData: DownloadSource
) {
    override fun toString(): String =
        "File(id=$id, uri=$uri, contentType=$contentType, state=$state, fileData=$fileData)"
}
