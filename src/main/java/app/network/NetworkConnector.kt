package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/** The network request made for the console's Wi-Fi (API 29+), kept while it is in use. */
class NetworkConnector(context: Context) {
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    var previousNetwork: Network? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
}
