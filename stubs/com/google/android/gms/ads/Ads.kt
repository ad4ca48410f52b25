// Stand-in for Google Mobile Ads (AdMob, a service that can't be had here): only the members the
// app calls. There is no ad server: every load reports "no fill" and no native ad is ever made.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/** Why an ad didn't load. */
class LoadAdError(val code: Int, val message: String)

/** Load events of an ad. */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        /** AdMob's code for "the request succeeded but no ad was returned". */
        const val ERROR_CODE_NO_FILL = 3
    }
}

/** Loads native ads of one ad unit. */
class AdLoader private constructor(private val listener: AdListener) {
    /** Number of requests made, so a caller can see whether ads were asked for at all. */
    var requestCount = 0
        private set

    var isLoading = false
        private set

    /** No server: the request ends at once with no fill. */
    fun loadAd(request: AdRequest) {
        requestCount++
        listener.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener = object : AdListener() {}

        fun forNativeAd(onNativeAdLoaded: (NativeAd) -> Unit): Builder = this
        fun withAdListener(listener: AdListener): Builder = apply { this.listener = listener }
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this
        fun build() = AdLoader(listener)
    }
}
