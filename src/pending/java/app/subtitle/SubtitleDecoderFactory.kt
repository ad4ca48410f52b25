/*
 * One class implements many single-purpose interfaces, and variant picks the branch used in a_3.
 * For subtitle MIME types, e reports whether a type is one of eight supported ones, c maps it to 1
 * or 2, and i builds an object chosen by that type. c and i throw IllegalArgumentException for any
 * other type, including null. The remaining overrides return per-variant holder values, start a
 * daemon cleanup thread, create SHA-512 digests, or create and clear lists, and several do
 * nothing. The companion turns hex or UTF-8 text into j_2 byte holders.
 */
package app.subtitle

import B3.A_2
import D3.z_2
import G2.n_2
import Gf.a_2
import a4.h_2
import android.util.Log
import com.google.android.gms.internal.ads.U1
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.O3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2
import i3.p_2
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Objects
import tf.j_2
import app.core.x_2
import w.Q_2
import y9.m

class SubtitleDecoderFactory(val variant: Int) :
    A_2, s8.d_2, y7.d_2, L6.c_2, R5.c_2, h_2, i8.h_2, x_2, x4.c_2, m {

    /**
     * Logs at error level under the OptionalModuleUtils tag; passing the exception writes its
     * stack trace too.
     */
    override fun A(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    /**
     * Each branch calls X.get() first and discards the result, then returns a.a() cast to the
     * expected type; a wrong type throws ClassCastException. Variants 18 and 19 narrow a Long to
     * Int, keeping only its low 32 bits. Any variant outside 14 to 21 takes the last branch.
     */
    override fun a_3(): Any {
        return when (variant) {
            14 -> {
                i3_2.X.get()
                k3_2.a.a() as Boolean
            }
            15 -> {
                n3_2.X.get()
                p3_2.a.a() as Boolean
            }
            16 -> {
                d4.X.get()
                f4_2.f.a() as Boolean
            }
            17 -> {
                W2_2.X.get()
                Y2_2.P.a() as Long
            }
            18 -> {
                W2_2.X.get()
                (Y2_2.m.a() as Long).toInt()
            }
            19 -> {
                W2_2.X.get()
                (Y2_2.d.a() as Long).toInt()
            }
            20 -> {
                d4.X.get()
                f4_2.c.a() as Boolean
            }
            21 -> {
                p4_2.X.get()
                r4_2.a.a() as Boolean
            }
            else -> {
                M3_2.X.get()
                O3_2.a.a() as Boolean
            }
        }
    }

    override fun b(code: Int, value: Serializable?) {}

    /**
     * Returns 1 for vtt, SSA, SubRip and TTML, and 2 for DVB, PGS, MP4 VTT and tx3g. A null or
     * unlisted type skips the when and reaches the throw.
     */
    override fun c(format: p_2): Int {
        val mimeType = format.n
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    override fun d() {}

    /**
     * Accepts exactly the types that c and i handle, so checking e first avoids their exception;
     * Objects.equals makes a null type simply false.
     */
    override fun e(format: p_2): Boolean {
        val mimeType = format.n
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml")
    }

    /**
     * Goes through log at DEBUG level, so it writes nothing either.
     */
    fun logDebug(msg: String) {
        log(a_2.DEBUG, msg)
    }

    override fun g() {}

    /**
     * Adds one entry to the cleaner's list, built from the cleaner, its queue, that list and
     * n_2(1). It then starts a thread named MlKitCleaner that runs g8.b_2 over the same queue and
     * list. Daemon status keeps that thread from holding the process open.
     */
    override fun h(container: Q_2): Any {
        val cleaner = I9.a_2()
        val cleanupAction = n_2(1)
        val queue = cleaner.a
        val references = cleaner.b
        references.add(I9.j_2(cleaner, queue, references, cleanupAction))
        val task = g8.b_2(queue, 5, references)
        val thread = Thread(task, "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    /**
     * Only dvbsubs, tx3g and SSA receive the format's initialization data q; the other types get a
     * fixed argument or none. It accepts the same eight types as c and e.
     */
    override fun i(format: p_2): a4.j_2 {
        val mimeType = format.n
        if (mimeType != null) {
            val initializationData = format.q
            when (mimeType) {
                "application/dvbsubs" -> return c4.h_2(initializationData)
                "application/pgs" -> return X4.i(18)
                "application/x-mp4-vtt" -> return z_2(1)
                "text/vtt" -> return X4.c_2(16)
                "application/x-quicktime-tx3g" -> return U1(1, initializationData)
                "text/x-ssa" -> return e4.a_2(initializationData)
                "application/x-subrip" -> return f4.a_2()
                "application/ttml+xml" -> return g4.d_2()
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    /**
     * Expects a list such as s returns; a null or non-list argument fails the cast.
     */
    override fun j(o: Any?) {
        (o as MutableList<*>).clear()
    }

    /**
     * With no provider the default SHA-512 lookup is used. With a provider, only that provider is
     * asked, and NoSuchAlgorithmException is thrown if it lacks SHA-512.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun l(provider: Provider?): Any {
        return if (provider == null) MessageDigest.getInstance("SHA-512")
        else MessageDigest.getInstance("SHA-512", provider)
    }

    fun log(level: a_2, msg: String) {
        // Logging is switched off at level NONE, so nothing is written
        a_2.NONE.compareTo(level)
    }

    /**
     * Returns a new empty list on each call, the kind j later clears.
     */
    override fun s(): Any {
        return ArrayList<Any?>()
    }

    override fun w() {}

    companion object {
        @JvmStatic
        fun decodeHex(hex: String): j_2 {
            // An odd length fails with IllegalArgumentException. For digit values h and l of each
            // character pair, the byte is h*16+l cut to 8 bits; for example, 7 and 15 give 127,
            // and 15 and 15 give 255, stored as -1.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val offset = index * 2
                val high = uf.b_2.a(hex[offset]) shl 4
                bytes[index] = (uf.b_2.a(hex[offset + 1]) + high).toByte()
            }
            return j_2(bytes)
        }

        @JvmStatic
        fun encodeUtf8(text: String): j_2 {
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = j_2(bytes)
            // The result keeps the source text in its Y field as well as the UTF-8 bytes.
            byteString.Y = text
            return byteString
        }
    }
}
