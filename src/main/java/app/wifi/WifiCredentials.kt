package app.wifi

/** Network read from the console's Wi-Fi QR code. */
data class WifiCredentials(
    val ssid: String,
    val type: String,
    val password: String,
)
