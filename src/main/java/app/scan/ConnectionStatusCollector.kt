/*
 * Turns each Wi-Fi status into a ScanQrViewModel state change. A connection stores the credentials
 * and starts loading the console's data; a disabled radio or a failed join stops connecting but
 * keeps the credentials for a reconnect.
 */
package app.scan

import app.analytics.AnalyticsTracker
import app.wifi.WifiConnectionStatus
import app.wifi.WifiCredentials
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the join of the console's Wi-Fi: once connected the console's data is loaded; a failure
 * stops connecting and keeps the credentials for a reconnect.
 */
class ConnectionStatusCollector(
    private val viewModel: ScanQrViewModel,
    private val connection: WifiCredentials,
) : FlowCollector<WifiConnectionStatus> {
    override suspend fun emit(value: WifiConnectionStatus) {
        // The state is read once, at the start of each emission, and every copy below is built
        // from that snapshot.
        val state = viewModel.currentState
        when (value) {
            // Still connecting: the state is left as it is.
            WifiConnectionStatus.CONNECTING -> Unit
            WifiConnectionStatus.CONNECTED -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.RESULT_WIFI_CONNECT_SUCCESS)
                // The credentials are stored before loadData is called.
                viewModel.setState(state.copy(connection = connection))
                viewModel.loadData()
            }
            // Unlike UNAVAILABLE, this does not count an attempt or turn the camera back on.
            WifiConnectionStatus.WIFI_IS_DISABLED -> viewModel.setState(
                state.copy(isConnecting = false, connectError = ScanErrorType.WIFI_DISABLED, connection = connection)
            )
            WifiConnectionStatus.UNAVAILABLE -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.RESULT_WIFI_CONNECT_FAILED)
                // attempts grows by one per failure, 0 to 1 on the first, and the camera is turned
                // back on.
                viewModel.setState(
                    state.copy(
                        isConnecting = false,
                        isCameraEnabled = true,
                        connectError = ScanErrorType.WIFI_CONNECT_ERROR,
                        connection = connection,
                        attempts = state.attempts + 1,
                    )
                )
            }
        }
    }
}
