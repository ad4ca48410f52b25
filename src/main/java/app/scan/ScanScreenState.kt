/*
 * Holds what the QR scan screen shows: connection progress, camera and zoom settings, rejected
 * codes, the current error, the Wi-Fi credentials, the attempt count and the permission status.
 * The shown functions change it through copy with named fields.
 */
package app.scan

import app.permission.PermissionStatus
import app.ui.UiState
import app.wifi.WifiCredentials
import java.util.Calendar

data class ScanScreenState(
    val isConnecting: Boolean,
    val isCameraEnabled: Boolean,
    val isZoomEnabled: Boolean,
    val minZoom: Float,
    val maxZoom: Float,
    val invalidQrCodes: List<String>,
    val warningShown: Calendar?,
    val connectError: ScanErrorType?,
    val showManualConnect: Boolean,
    val connection: WifiCredentials?,
    val attempts: Int,
    val permissionResult: PermissionStatus?
) : UiState {
    /**
     * Prints under the name State, the same prefix that ConnectState uses.
     */
    override fun toString(): String =
        "State(isConnecting=$isConnecting, isCameraEnabled=$isCameraEnabled, isZoomEnabled=$isZoomEnabled" +
            ", minZoom=$minZoom, maxZoom=$maxZoom, invalidQrCodes=$invalidQrCodes, warningShown=$warningShown" +
            ", connectError=$connectError, showManualConnect=$showManualConnect, connection=$connection" +
            ", attempts=$attempts, permissionResult=$permissionResult)"
}
