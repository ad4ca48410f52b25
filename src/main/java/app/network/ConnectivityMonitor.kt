package app.network

/** Joins the console's Wi-Fi: by network request from API 29, by WifiManager below. */
class ConnectivityMonitor(
    val wifiConnector: WifiConnector,
    val networkConnector: NetworkConnector,
)

/** Reads whether Wi-Fi is on. */
class WifiManagerHolder(val connectivity: WifiConnector)
