/*
 * Starts a Wi-Fi connection with the scanned credentials and passes each connection status to a
 * ConnectionStatusCollector. It first marks the state as connecting with the camera off. It then
 * picks a status flow: a single WIFI_IS_DISABLED when Wi-Fi is off, a network request on API 29
 * and up, or the wifiConnector's own connect below that.
 */
package app.scan

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import app.network.WifiNetworkCallback
import app.wifi.WifiConnectionStatus
import app.wifi.WifiCredentials
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

suspend fun ScanQrViewModel.connectWifi(connection: WifiCredentials) {
    updateState(
        currentState().copy(
            isConnecting = true,
            isCameraEnabled = false,
            connectError = null
        )
    )

    val monitor = connectivityMonitor
    val connectResult =
        if (!monitor.wifiConnector.wifiManager.isWifiEnabled()) {
            flowOf(
                WifiConnectionStatus.WIFI_IS_DISABLED
            )
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                val connector = monitor.networkConnector
                var callback = MutableStateFlow(WifiConnectionStatus.CONNECTING)
                val connectivityManager = connector.connectivityManager
                // Stores on the connector the network that was active before the request.
                connector.previousNetwork = connectivityManager.activeNetwork
                val networkSpecifier = WifiNetworkSpecifier.Builder()
                    .setSsid(connection.ssid)
                    .setWpa2Passphrase(connection.password)
                    .build()
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(networkSpecifier)
                    .build()
                // The callback gets the same flow that is returned below, which starts at
                // CONNECTING, and is also stored on the connector.
                val networkCallback = WifiNetworkCallback(connector, callback)
                connector.networkCallback = networkCallback
                // The request times out after 60000 ms, one minute.
                connectivityManager.requestNetwork(request, networkCallback, 60000)
                callback
            } else {
                monitor.wifiConnector.connect(connection)
            }
        }

    connectResult.collect(ConnectionStatusCollector(this, connection))
}
