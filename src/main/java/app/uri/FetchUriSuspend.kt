/*
 * Emits the uri into the holder's uriFlow from a coroutine.
 */
package app.uri

import android.net.Uri

suspend fun fetchUriSuspend(owner: AppContextHolder, uri: Uri)  = owner.uriFlow.emit(uri)
