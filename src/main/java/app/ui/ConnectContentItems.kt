/*
 * ConnectContentItems stacks the scan screen in one scrolling column. It shows the instructions,
 * then the camera list or a permission prompt, then the block for the current connectError, then
 * the manual-connect button. Each button only calls the callback it is given, and the matching
 * ScanQrViewModel actions change the state that decides what shows here. ScannerPreview passes
 * camera scans to its callback and overlays the paused text and zoom control. showProgress is a
 * dimmed full-screen spinner.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permissions.PermissionStatus
import app.scan.ScanErrorType
import app.scan.ScanScreenState
import camera.QrCameraStandIn
import cz.bramenex.prilazo.R

/** The scan screen's body: the camera (or the camera permission prompt), the current error and manual connect. */
@Composable
fun ConnectContentItems(
    state: ScanScreenState,
    onScanQrCode: (String) -> Unit,
    onUpdateZoomLimit: (Float, Float) -> Unit,
    onRequestCameraPermission: () -> Unit,
    onEnableWiFi: () -> Unit,
    onWiFiReconnect: () -> Unit,
    onOpenWifiSettings: () -> Unit,
    onDownloadDataAgain: () -> Unit,
    onRequestStoragePermission: () -> Unit,
    onManualConnect: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.scan_qr_instructions))
        // Every status other than Granted shows the prompt, whose button either asks again or
        // opens the app settings, depending on the status.
        if (state.permissionResult == PermissionStatus.Granted) {
            // ConnectList gets an empty onGoBack here, so back from inside the list does nothing.
            ConnectList(state, onScanQrCode, onUpdateZoomLimit, onGoBack = {})
        } else {
            Text(stringResource(R.string.scan_qr_camera_permission))
            Button(onClick = onRequestCameraPermission) { Text(stringResource(R.string.scan_qr_allow_camera)) }
        }
        // Covering every ScanErrorType and null makes this when exhaustive, so a new error type
        // fails to compile until it is handled here.
        when (state.connectError) {
            ScanErrorType.WIFI_DISABLED -> {
                Text(stringResource(R.string.scan_qr_error_wifi_disabled))
                // onEnableWiFi rechecks the connection when Wi-Fi is already on; otherwise it
                // opens the Wi-Fi settings.
                Button(onClick = onEnableWiFi) { Text(stringResource(R.string.scan_qr_enable_wifi)) }
            }
            ScanErrorType.WIFI_CONNECT_ERROR -> {
                Text(stringResource(R.string.scan_qr_error_wifi_connect))
                Button(onClick = onWiFiReconnect) { Text(stringResource(R.string.scan_qr_try_again)) }
                OutlinedButton(onClick = onOpenWifiSettings) { Text(stringResource(R.string.scan_qr_open_wifi_settings)) }
            }
            ScanErrorType.DOWNLOAD_ERROR -> {
                Text(stringResource(R.string.scan_qr_error_download))
                // onDownloadDataAgain clears connectError at once, so this block disappears while
                // the reload runs.
                Button(onClick = onDownloadDataAgain) { Text(stringResource(R.string.scan_qr_try_again)) }
            }
            ScanErrorType.PERMISSION_NOT_GRANTED -> {
                Text(stringResource(R.string.scan_qr_error_storage_permission))
                Button(onClick = onRequestStoragePermission) { Text(stringResource(R.string.scan_qr_allow_storage)) }
            }
            null -> Unit
        }
        // Set by an unmatched scan and cleared by onManualConnect before it navigates.
        if (state.showManualConnect) {
            OutlinedButton(onClick = onManualConnect) { Text(stringResource(R.string.scan_qr_manual_connect)) }
        }
    }
}

/** The camera view with its zoom slider; scanned codes go to onScanQrCode while the camera is on. */
@Composable
fun ScannerPreview(
    state: ScanScreenState,
    zoomState: MutableState<Float>,
    onScanQrCode: (String) -> Unit,
    onUpdateZoomLimit: (Float, Float) -> Unit,
    onGoBack: () -> Unit,
) {
    // The effect starts once with key Unit, so rememberUpdatedState lets it call the newest
    // callback without restarting collection.
    val onScan = rememberUpdatedState(onScanQrCode)
    // Scans are forwarded whatever isCameraEnabled is; onScanQrCode drops them while the camera is
    // off.
    LaunchedEffect(Unit) { QrCameraStandIn.scans.collect { onScan.value(it) } }
    Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Black)) {
        // The camera is turned off when the console's data starts loading, so this text covers
        // that wait.
        if (!state.isCameraEnabled) {
            Text(stringResource(R.string.scan_qr_camera_paused), Modifier.align(Alignment.Center).padding(16.dp), color = Color.White)
        }
        // Shown only after onUpdateZoomLimit has stored the limits; ProgressBar gets the state and
        // the zoom value holder.
        if (state.isZoomEnabled) {
            ProgressBar(state, zoomState)
        }
    }
}

/** A progress indicator over the whole screen. */
@Composable
fun showProgress() {
    // A black layer at 0.3 alpha dims everything under the centred spinner.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
