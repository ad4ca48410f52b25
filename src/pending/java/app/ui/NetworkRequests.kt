/*
 * Builds a NetworkRequestCompat that requires the given capabilities and transport types.
 */
package app.ui

import android.net.NetworkRequest
import androidx.work.Logger
import androidx.work.impl.utils.NetworkRequestCompat

// Split off app/ui/NewsComposables.kt: a copy of WorkManager's NetworkRequestCompat builder.
fun createNetworkRequest(intArray: IntArray, transportTypes: IntArray): NetworkRequestCompat {
    val builder = NetworkRequest.Builder()
    // If the platform rejects a capability with IllegalArgumentException, it is logged and
    // skipped, and the request is built without it.
    intArray.forEach { capability ->
        try {
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            Logger.get().warning(NetworkRequestCompat.TAG, "Ignoring adding capability '$capability'", e)
        }
    }
    // Transport types have no such guard, so an exception here propagates.
    transportTypes.forEach { builder.addTransportType(it) }
    val request = builder.build()
    return NetworkRequestCompat(request)
}
