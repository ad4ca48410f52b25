/*
 * Lists media files from three fixed public folders as FileItem records, each with a content URI
 * and MIME type. It also offers URI and download helpers. getUriForFile2 builds each content URI
 * by hand from the roots in PathStrategy, so those roots have to match the provider's configured
 * paths for the URIs to resolve. copyStream writes a response body into an output stream the
 * caller has already opened and returns the outcome as an ApiResult.
 */
package media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.net.toFile
import app.analytics.AnalyticsTracker
import app.error.ErrorInfo
import errors.InvalidFileNameException
import files.FileItem
import okhttp3.ResponseBody
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Game ID given to every file from the two Switch app folders, in place of one parsed from the
 * name.
 */
private const val NINTENDO_SWITCH_APP_GAME_ID = "NintendoSwitchAppGameId"

class LocalMediaRepository(
    private val context: Context,
) {
    private val picturesDir: File = Environment.getExternalStoragePublicDirectory("Pictures/PrilaZo/")
    private val nintendoDir: File = Environment.getExternalStoragePublicDirectory("Pictures/Nintendo Switch App/")
    private val moviesDir: File = Environment.getExternalStoragePublicDirectory("Movies/Nintendo Switch App/")

    fun queryMediaFiles(): List<FileItem> {
        val contentResolver: ContentResolver = context.contentResolver
        val mediaFiles: MutableList<FileItem> = mutableListOf()

        // listFiles returns null for a missing or unreadable folder, which is then skipped.
        // Results keep folder order without sorting.
        picturesDir.listFiles()?.forEach { file ->
            buildMediaItem(file = file, resolver = contentResolver, isSwitchAppMedia = false)
                ?.also(mediaFiles::add)
        }

        nintendoDir.listFiles()?.forEach { file ->
            buildMediaItem(file = file, resolver = contentResolver, isSwitchAppMedia = true)
                ?.also(mediaFiles::add)
        }

        moviesDir.listFiles()?.forEach { file ->
            buildMediaItem(file = file, resolver = contentResolver, isSwitchAppMedia = true)
                ?.also(mediaFiles::add)
        }

        return mediaFiles.toList()
    }

    /**
     * Only the app's own pictures folder is searched; returns null when the file is absent.
     */
    fun findFile(fileName: String): Uri? {
        val localFile = File(picturesDir, fileName)

        return if (localFile.exists()) Uri.fromFile(localFile) else null
    }

    fun buildMediaItem(
        file: File,
        resolver: ContentResolver,
        isSwitchAppMedia: Boolean,
    ): FileItem? {
        // Hidden files and subfolders yield null, which queryMediaFiles drops.
        return if (!file.isHidden && !file.isDirectory) {
            val uriForFile2 = getUriForFile2(context, file)
            FileItem(
                file.name,
                if (isSwitchAppMedia) {
                    NINTENDO_SWITCH_APP_GAME_ID
                } else {
                    // Takes the second dash-separated part of the base name, so "shot-0100ABCD-1"
                    // gives "0100ABCD". A name without a dash is reported to analytics and gets an
                    // empty ID.
                    file.nameWithoutExtension.split("-").getOrNull(1) ?: file.nameWithoutExtension.let {
                        AnalyticsTracker.recordException(InvalidFileNameException(it))
                        ""
                    }
                },
                file.absolutePath,
                uriForFile2,
                resolver.getType(uriForFile2),
                file.lastModified()
            )
        } else {
            null
        }
    }

    companion object {
        fun toShareableUri(
            context: Context,
            uri: Uri,
        ): Uri {
            // Content URIs pass through unchanged. Any other scheme goes through toFile, which
            // throws unless the scheme is file.
            return if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
                getUriForFile2(context, uri.toFile())
            } else {
                uri
            }
        }

        fun getUriForFile2(
            context: Context,
            file: File,
        ): Uri {
            // Find the most-specific root path
            var mostSpecific: Map.Entry<String, File>? = null
            // Authority is the package name plus ".provider", which the built URI uses below.
            val pathStrategy = PathStrategy(context.applicationContext.packageName + ".provider")
            // The canonical form resolves symlinks and "..", so the prefix match below compares
            // real paths.
            val canonicalPath = try {
                file.canonicalPath
            } catch (e: IOException) {
                throw IllegalArgumentException(
                    "Failed to resolve canonical path for $file"
                )
            }

            for (entry: Map.Entry<String, File> in pathStrategy.b.entries) {
                val rootPath = entry.value.path
                // Plain string prefix test that keeps the longest matching root; with the single
                // root shown, it only checks that the file lies under external storage.
                if (canonicalPath.startsWith(rootPath) &&
                    (
                        mostSpecific == null || rootPath.length > mostSpecific.value.path.length
                    )
                ) {
                    mostSpecific = entry
                }
            }

            // A file outside every root cannot be expressed as a provider URI and fails here.
            if (mostSpecific == null) {
                throw IllegalArgumentException(
                    "Failed to find configured root that contains $canonicalPath"
                )
            }

            // Start at first char of path under root
            val rootPath = mostSpecific.value.path
            // With root /storage/emulated/0 and file /storage/emulated/0/Pictures/a b.png, this
            // gives "Pictures/a b.png". The +1 skips the separator when the root has no trailing
            // slash.
            val path: String =
                if (rootPath.endsWith("/")) {
                    canonicalPath.substring(rootPath.length)
                } else {
                    canonicalPath.substring(rootPath.length + 1)
                }

            // Create a URI with the main Uri at the front, such as "content://packagename/",
            // and then, set the path portion to be the relative part of the path.
            var builder: Uri.Builder = Uri.Builder().scheme("content").authority(pathStrategy.a)
            // Encode each segment individually so '/' isn't encoded
            val encodedPath = Uri.encode(mostSpecific.key) + "/" + Uri.encode(path, "/")
            // Continuing the example, the path becomes "external/Pictures/a%20b.png" under the
            // package's provider authority.
            builder = builder.encodedPath(encodedPath)
            return builder.build()
        }

        fun copyStream(
            body: ResponseBody,
            stream: FileOutputStream,
        ): ApiResult<Unit> {
            // The output stream is never closed here because the caller owns it; the input stream
            // is closed on both the success and the failure path.
            var inputStream: InputStream? = null
            return try {
                inputStream = body.byteStream()
                var read: Int
                val buffer = ByteArray(4096)
                // read holds each chunk's length, up to 4096 bytes, and -1 marks the end of the
                // body.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    stream.write(buffer, 0, read)
                }
                stream.flush()
                inputStream.close()
                SuccessResult(Unit)
            } catch (e: Exception) {
                inputStream?.close()
                AnalyticsTracker.recordException(e)
                // Any exception, including a failed write, is recorded and returned as a failure
                // instead of being thrown.
                ResultFactory.failure(ErrorInfo(cause = e))
            }
        }
    }
}

/**
 * FileProvider's path strategy for "<package>.provider" (a = authority, b = roots by name), as
 * declared in res/xml/file_paths.xml: the whole external storage under the name "external".
 */
private class PathStrategy(val a: String) {
    val b: Map<String, File> = mapOf("external" to Environment.getExternalStorageDirectory())
}
