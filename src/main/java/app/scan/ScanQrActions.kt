/*
 * Extension functions on ScanQrViewModel: each reads currentState, writes a modified copy with
 * setState or updateState and, where it must wait, starts work through the view model's launch,
 * mostly connectWifi or loadData. A scan flows through onScanQrCode. A text matching
 * QrPatterns.pattern becomes WifiCredentials and starts the join. Any other text shows the
 * manual-connect button, records the code in invalidQrCodes and may post a snackbar. The remaining
 * functions map error buttons, resume and back to a state change, a settings screen or a
 * navigation event.
 */
package app.scan

import androidx.activity.ComponentActivity
import app.analytics.AnalyticsTracker
import app.events.ActionType
import app.lifecycle.ActivityHostHolder
import app.qr.QrPatterns
import app.util.logDebug
import app.wifi.WifiCredentials
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import navigation.GamesNavEvent
import ui.snackbar.SnackbarContent
import java.util.Calendar
import app.scan.updateCameraPermission as checkStoragePermission

// The scan screen's actions (ConnectScreen callbacks).

private const val SECOND_QR_CODE = "http://192.168.0.1/index.html"

/** A scanned text: Wi-Fi credentials start the join; anything else offers manual connect and warns. */
fun ScanQrViewModel.onScanQrCode(content: String) {
    // Scans are ignored entirely while the camera is disabled.
    if (!currentState.isCameraEnabled) return
    // matches() needs the whole text to fit the pattern, not just a part of it; groups one to
    // three become the credentials' three arguments in that order.
    val matcher = QrPatterns.pattern.matcher(content)
    if (matcher.matches()) {
        val found = WifiCredentials(matcher.group(1)!!, matcher.group(2)!!, matcher.group(3)!!)
        AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.RESULT_SCAN_SUCCESS)
        logDebug("ScanQr") { found.toString() }
        // Returning here keeps a valid scan from reaching the manual-connect and warning path
        // below.
        launch { connectWifi(found) }
        return
    }
    // The button is shown for every non-matching scan, even one whose warning is held back below.
    setState(currentState.copy(showManualConnect = true))
    // The same invalid code is reported again only after five seconds.
    val showWarning = synchronized(this) {
        val state = currentState
        // A code is logged to analytics only the first time it lands in invalidQrCodes.
        if (content !in state.invalidQrCodes) {
            AnalyticsTracker.logEvent(
                if (content == SECOND_QR_CODE) AnalyticsEvent.ScanQrCode.RESULT_SCAN_SECOND_QR_CODE
                else AnalyticsEvent.ScanQrCode.RESULT_SCAN_INVALID_QR_CODE
            )
        }
        val fiveSecondsAgo = Calendar.getInstance().apply { add(Calendar.SECOND, -5) }
        // warningShown is shared by all codes, and a null one makes the test true. Example: code A
        // at 0s is new, so it warns and stamps 0s. A again at 3s: the stamp is not before -2s, so
        // no warning. At 7s the stamp is before 2s, so it warns again.
        if (content !in state.invalidQrCodes || state.warningShown?.before(fiveSecondsAgo) != false) {
            setState(state.copy(invalidQrCodes = state.invalidQrCodes + content, warningShown = Calendar.getInstance()))
            true
        } else {
            false
        }
    }
    // The snackbar is posted outside the lock; its text depends only on whether the code equals
    // SECOND_QR_CODE.
    if (showWarning) {
        scanRepository.show(
            SnackbarContent(if (content == SECOND_QR_CODE) R.string.wifi_connect_second_qr_code else R.string.wifi_connect_invalid_qr_code)
        )
    }
}

/** The console's data is reachable: polling stops and the data is loaded. */
fun ScanQrViewModel.onDataAvailable() {
    launch {
        // Turning the camera off makes onScanQrCode drop every further scan while the data loads.
        updateState(currentState.copy(isConnecting = true, isCameraEnabled = false, connectError = null))
        loadData()
    }
    // This runs right after launch returns, without waiting for the coroutine above.
    uiState?.cancel()
}

/**
 * Setting isZoomEnabled is what lets ScannerPreview show its zoom control.
 */
fun ScanQrViewModel.onUpdateZoomLimit(minZoom: Float, maxZoom: Float) =
    setState(currentState.copy(isZoomEnabled = true, minZoom = minZoom, maxZoom = maxZoom))

/**
 * Back on screen, the Wi-Fi state and camera permission are read again, so changes made meanwhile
 * show up.
 */
fun ScanQrViewModel.onResume() {
    onWifiDisabled()
    updateCameraPermission()
}

/**
 * The cast throws if the host is not an ActivityHostHolder; a cleared reference or another
 * activity type does nothing.
 */
fun ScanQrViewModel.onGoBack() {
    ((activityHolder.host as ActivityHostHolder).activityRef?.get() as? ComponentActivity)
        ?.onBackPressedDispatcher?.onBackPressed()
}

fun ScanQrViewModel.onManualConnect() {
    // The button is hidden before leaving, so it is gone on return.
    setState(currentState.copy(showManualConnect = false))
    messenger.send(GamesNavEvent(ActionType.ManualConnect))
}

fun ScanQrViewModel.onEnableWiFi() {
    AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_ENABLE_WIFI)
    // With Wi-Fi already on, the connection is rechecked instead of opening settings.
    if (wifiManagerHolder.connectivity.wifiManager.isWifiEnabled) onWifiDisabled() else resourceProvider.openWifiSettings()
}

fun ScanQrViewModel.onOpenWifiSettings() {
    AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_OPEN_WIFI_SETTINGS)
    resourceProvider.openWifiSettings()
}

fun ScanQrViewModel.onWiFiReconnect() {
    AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_WIFI_RECONNECT)
    // Reconnects with the last credentials; with no stored connection nothing happens.
    currentState.connection?.let { launch { connectWifi(it) } }
}

fun ScanQrViewModel.onDownloadDataAgain() {
    AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.CLICK_LOAD_NINTENDO_DATA)
    // Clearing connectError removes the download error block from ConnectContentItems while the
    // reload runs.
    setState(currentState.copy(isConnecting = true, connectError = null))
    launch { loadData() }
}

fun ScanQrViewModel.onRequestStoragePermission() {
    // checkStoragePermission is the import alias of app.scan.updateCameraPermission.
    launch { checkStoragePermission() }
}

/** Denied asks again; PermanentlyDenied can only be changed in the app's settings. */
fun ScanQrViewModel.onRequestCameraPermission() {
    // The status is read again first, so the when below sees the current value; Granted and any
    // other status do nothing.
    updateCameraPermission()
    when (currentState.permissionResult) {
        app.permissions.PermissionStatus.Denied -> observeScanState()
        app.permissions.PermissionStatus.PermanentlyDenied -> resourceProvider.openAppSettings()
        else -> Unit
    }
}
