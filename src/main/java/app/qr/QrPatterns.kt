package app.qr

import java.util.regex.Pattern

object QrPatterns {
    /** Wi-Fi QR text `WIFI:S:<ssid>;T:<WPA|WEP|nopass>;P:<password>;;`; groups: ssid, type, password. */
    val pattern: Pattern = Pattern.compile("^WIFI:S:([^;]+);T:(WPA|WEP|nopass);P:([^;]*);;$")
}
