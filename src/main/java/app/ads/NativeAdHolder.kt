package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad shown in one list. */
class NativeAdHolder(val nativeAd: NativeAd) {
    fun impressionMessage(): String = "Native ad impression: " + nativeAd.headline
}
