// Stand-in for the Google Mobile Ads SDK start-up (AdMob, a service that can't be had here): only
// the members the app calls. There is no SDK to start, so initialisation completes at once.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Number of initialize calls, so a caller can see whether the SDK was started. */
    @JvmStatic
    var initializeCount = 0
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        initializeCount++
        listener.onInitializationComplete(object : InitializationStatus {})
    }
}
