package model

import android.net.Uri
import java.util.Date

/** One file offered by the console; uri is set once the file is stored on the phone. */
data class DownloadSource(
    val fileName: String,
    val url: String,
    val downloadTime: Date,
    val type: String,
    var uri: Uri?,
    val status: DownloadStatus,
)
