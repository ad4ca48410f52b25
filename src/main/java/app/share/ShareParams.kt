/*
 * Pairs a URI with a content type string.
 */
package app.share

import android.net.Uri

data class ShareParams(val uri: Uri, val contentType: String) {

    override fun toString() = "Params(uri=$uri, contentType=$contentType)"
}
