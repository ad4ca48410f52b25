// Stand-in for the phone's camera with its QR decoder (CameraX preview + barcode analysis; CameraX
// is not served): nothing is filmed; the text of each QR code the camera "sees" is handed in with
// show(text) by a test or a developer, and the scanner view receives it as a decoded code.
package camera

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object QrCameraStandIn {
    private val codes = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val scans: SharedFlow<String> = codes

    fun show(text: String) {
        codes.tryEmit(text)
    }
}
