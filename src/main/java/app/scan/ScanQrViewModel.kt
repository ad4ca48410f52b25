/*
 * Drives the QR scan screen. Its ScanScreenState lives in BaseViewModel and changes only through
 * setState with copies of currentState. Construction posts a ScanQrCode event and launches the
 * polling job kept in uiState, while observeScanState starts a separate collection of scan state.
 * requestPermissions, onWifiDisabled and updateCameraPermission each read platform status and
 * write the outcome into fields such as connectError, isCameraEnabled and permissionResult.
 */
package app.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import app.analytics.ActionType
import app.common.Messenger
import app.common.ResourceProvider
import app.events.CountryEventHandler
import app.core.ModuleInstaller
import app.core.PermissionRequester
import app.data.ScanRepository
import app.lifecycle.ActivityHostHolder
import app.network.ConnectivityMonitor
import app.network.WifiManagerHolder
import app.permissions.PermissionStatus
import app.platform.ActivityHolder
import app.platform.Navigator
import app.platform.PermissionChecker
import app.platform.ScanEventSink
import app.services.Analytics
import app.services.FileSaver
import app.ui.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import app.scan.observeScanState as collectScanState

/**
 * The initial state is passed to BaseViewModel by position, so its twelve arguments must stay in
 * ScanScreenState's constructor order.
 */
class ScanQrViewModel(
    countryEventHandler: CountryEventHandler,
    val scanRepository: ScanRepository,
    val connectivityMonitor: ConnectivityMonitor,
    val wifiManagerHolder: WifiManagerHolder,
    val analytics: Analytics,
    val moduleInstaller: ModuleInstaller,
    val scanEventSink: ScanEventSink,
    val permissionChecker: PermissionChecker,
    val messenger: Messenger,
    val resourceProvider: ResourceProvider,
    val navigator: Navigator,
    val activityHolder: ActivityHolder,
    val fileSaver: FileSaver,
    val permissionRequester: PermissionRequester
) : BaseViewModel<ScanScreenState>(
    ScanScreenState(false, true, false, 1.0f, 1.0f, emptyList(), null, null, true, null, 0, null)
) {

    /**
     * Handle to the polling job started in init, kept so it can be cancelled or checked later.
     */
    var uiState: Job? = null

    init {
        countryEventHandler.postEvent(ActionType.ScanQrCode)
        // The event is posted before polling starts and runs once per view model instance.
        uiState = launch(initializeCoroutine())
    }

    suspend fun requestPermissions() {
        val results = permissionChecker.requestMediaPermission()

        // Above Android Q (API 29) the request results are ignored and treated as granted. At Q or
        // lower, only the first emitted result map counts, and an empty map passes because all on
        // an empty map is true.
        val allGranted = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            true
        } else {
            // Legacy/mixed scenario: need all requested permissions granted
            results.first().all { it.value }
        }

        // Both branches clear isConnecting, enable the camera and turn zoom off. Only the granted
        // path calls sendTransfer and clears connectError; the other sets connectError to
        // PERMISSION_NOT_GRANTED.
        if (allGranted) {
            moduleInstaller.sendTransfer()
            setState(
                currentState.copy(
                    connectError = null,
                    isConnecting = false,
                    isCameraEnabled = true,
                    isZoomEnabled = false
                )
            )
        } else {
            setState(
                currentState.copy(
                    connectError = ScanErrorType.PERMISSION_NOT_GRANTED,
                    isConnecting = false,
                    isCameraEnabled = true,
                    isZoomEnabled = false
                )
            )
        }
    }

    /**
     * Acts only while connectError is WIFI_DISABLED. The error is cleared once Wi-Fi reports
     * enabled, and a reconnect is launched for any stored connection whether or not Wi-Fi came
     * back.
     */
    fun onWifiDisabled() {
        if (currentState.connectError == ScanErrorType.WIFI_DISABLED) {
            if (wifiManagerHolder.connectivity.wifiManager.isWifiEnabled()) {
                setState(currentState.copy(connectError = null))
            }
            currentState.connection?.let { conn ->
                launch { connectWifi(conn) }
            }
        }
    }

    fun observeScanState() {
        launch(observeScanStateCoroutine())
    }

    fun updateCameraPermission() {
        // The cast throws ClassCastException if the host is not an ActivityHostHolder; a missing
        // or cleared activity reference gives null and leaves the state untouched.
        val activity = (activityHolder.host as ActivityHostHolder).activityRef?.get()

        val perm: PermissionStatus? = activity?.let {
            val isDenied = ActivityCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            // Denied with no rationale to show maps to PermanentlyDenied; denied with rationale
            // true maps to Denied.
            val isPermanentlyDenied = isDenied && !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.CAMERA)

            if (isPermanentlyDenied) PermissionStatus.PermanentlyDenied
            else if (isDenied) PermissionStatus.Denied
            else PermissionStatus.Granted
        }

        if (perm != null) {
            setState(currentState.copy(permissionResult = perm))
        }
    }

    /** Polls the console until its data is reachable; the job is kept in uiState. */
    private fun initializeCoroutine(): suspend CoroutineScope.() -> Unit = { pollResults(this) }

    /**
     * Calls the extension through its import alias, so the member observeScanState does not call
     * itself.
     */
    private fun observeScanStateCoroutine(): suspend CoroutineScope.() -> Unit = { collectScanState() }
}
