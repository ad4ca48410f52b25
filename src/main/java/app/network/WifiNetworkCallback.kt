/*
 * Reacts to the result of a network request: it logs each outcome and publishes it in the shared
 * status flow.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.analytics.AnalyticsTracker
import app.wifi.WifiConnectionStatus
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow

/** Binds the app to the console's network once it is available, so the console's server is reachable. */
class WifiNetworkCallback(
    private val connector: NetworkConnector,
    private val status: MutableStateFlow<WifiConnectionStatus>,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        AnalyticsTracker.logEvent(AnalyticsEvent.NetworkCallback.ON_AVAILABLE)
        // Binding the process routes the app's new sockets through this network instead of the
        // default one.
        connector.connectivityManager.bindProcessToNetwork(network)
        status.value = WifiConnectionStatus.CONNECTED
    }

    override fun onUnavailable() {
        AnalyticsTracker.logEvent(AnalyticsEvent.NetworkCallback.ON_UNAVAILABLE)
        // Only the status changes here; no binding is undone.
        status.value = WifiConnectionStatus.UNAVAILABLE
    }
}
