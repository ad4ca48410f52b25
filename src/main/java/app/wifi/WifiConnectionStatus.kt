/*
 * Wi-Fi connection states: connecting, connected, Wi-Fi off, or network unavailable.
 */
package app.wifi

enum class WifiConnectionStatus { CONNECTING, CONNECTED, WIFI_IS_DISABLED, UNAVAILABLE }
