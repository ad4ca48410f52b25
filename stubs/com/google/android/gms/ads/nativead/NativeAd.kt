// Stand-in for Google Mobile Ads' native ads (see ../Ads.kt): the types the app names. The
// stand-in never loads an ad, so no NativeAd is ever made.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

/** A loaded native ad: its texts and media. */
abstract class NativeAd {
    abstract val headline: String?
    abstract val mediaContent: MediaContent?
    abstract fun destroy()
}

/** The image or video of a native ad. */
interface MediaContent

class NativeAdOptions private constructor() {
    class Builder {
        fun setAdChoicesPlacement(placement: Int): Builder = this
        fun build() = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}

/** Shows a native ad's media. */
class MediaView(context: Context) : FrameLayout(context) {
    var mediaContent: MediaContent? = null

    fun setImageScaleType(scaleType: ImageView.ScaleType) {}
}

/** The view a native ad is bound to; clicks on callToActionView count as ad clicks. */
class NativeAdView(context: Context) : FrameLayout(context) {
    var mediaView: MediaView? = null
    var callToActionView: android.view.View? = null

    fun setNativeAd(ad: NativeAd) {}
}
