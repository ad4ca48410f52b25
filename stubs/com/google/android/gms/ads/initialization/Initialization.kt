// Stand-in for the Google Mobile Ads SDK start-up callback types (AdMob, not served here): only
// the members the app calls.
package com.google.android.gms.ads.initialization

/** Status of the ad adapters after start-up; the stand-in has no adapters. */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
