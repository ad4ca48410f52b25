/*
 * Checks QrPatterns.pattern against the Wi-Fi QR text format. A full WIFI string with S, T and P
 * fields yields those fields as groups 1 to 3. A URL, an empty S field, an unknown type and a
 * string missing the closing ;; are each rejected by matches().
 */
package app.transfer

import app.qr.QrPatterns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class WifiQrPatternTest {
    @Test
    fun readsSsidTypeAndPassword() {
        val matcher = QrPatterns.pattern.matcher("WIFI:S:switch_AB12CD;T:WPA;P:s3cr3tpw;;")
        assert(matcher.matches())
        // Groups are read in pattern order: network name, security type, password.
        assertEquals(listOf("switch_AB12CD", "WPA", "s3cr3tpw"), (1..3).map { matcher.group(it) })
    }

    @Test
    fun rejectsOtherText() {
        listOf("http://192.168.0.1/index.html", "WIFI:S:;T:WPA;P:x;;", "WIFI:S:a;T:XYZ;P:x;;", "WIFI:S:a;T:WPA;P:x")
            .forEach { assertFalse(it, QrPatterns.pattern.matcher(it).matches()) }
    }
}
