/*
 * Joins a Wi-Fi network through the deprecated WifiManager API and reports the outcome as a flow
 * with one value.
 */
package app.network

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.wifi.WifiConnectionStatus
import app.wifi.WifiCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Wi-Fi state, and joining a network below API 29 through WifiManager. */
class WifiConnector(context: Context) {
    val wifiManager = context.applicationContext.getSystemService(WifiManager::class.java)!!

    @Suppress("DEPRECATION")
    fun connect(connection: WifiCredentials): Flow<WifiConnectionStatus> {
        val config = WifiConfiguration().apply {
            // WifiConfiguration expects the SSID and the passphrase wrapped in double quotes.
            SSID = "\"${connection.ssid}\""
            preSharedKey = "\"${connection.password}\""
        }
        val id = wifiManager.addNetwork(config)
        // The && chain stops at the first failure: addNetwork gives -1 when it fails, and if
        // enableNetwork returns false, reconnect is never called.
        val joined = id != -1 && wifiManager.disconnect() && wifiManager.enableNetwork(id, true) && wifiManager.reconnect()
        // The status is decided when connect is called, not when the flow is collected.
        return flowOf(if (joined) WifiConnectionStatus.CONNECTED else WifiConnectionStatus.UNAVAILABLE)
    }
}
