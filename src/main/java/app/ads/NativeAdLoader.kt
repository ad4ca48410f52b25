/*
 * Loads and caches native ads for one ad location. onCollectStarted decides whether a request is
 * needed, and the AdLoader delivers each ad into loadedAds and pendingAd. AdLoadListener then
 * clears the loading flag and records the load time. Together, the flag and the timestamp stop
 * repeated collections from sending duplicate requests.
 */
package app.ads

import app.media.ImageSource
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import app.util.logVerbose
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class NativeAdLoader(activity: Activity, adLocation: ImageSource) {
    /**
     * True from the moment a request is sent until AdLoadListener reports success or failure.
     */
    var loading = false
    /**
     * Holds the latest delivered ad for observers; it starts as null.
     */
    val pendingAd = MutableStateFlow<NativeAd?>(null)
    val loadedAds = ArrayList<NativeAd>()
    var lastLoadTime = 0L

    val adLoader = AdLoader.Builder(
        activity,
        when (adLocation) {
            ImageSource.GALLERY -> "ca-app-pub-0000000000000000/0000000001"
            ImageSource.GAMES_DASHBOARD -> "ca-app-pub-0000000000000000/0000000002"
            ImageSource.ARTICLES -> "ca-app-pub-0000000000000000/0000000003"
            ImageSource.VIDEOS -> "ca-app-pub-0000000000000000/0000000004"
            ImageSource.GAMES_LIST -> "ca-app-pub-0000000000000000/0000000005"
            ImageSource.GAME_DETAIL -> "ca-app-pub-0000000000000000/0000000006"
            ImageSource.EVENTS -> "ca-app-pub-0000000000000000/0000000007"
        }
    ).forNativeAd { nativeAd ->
        if (activity.isDestroyed) {
            // An ad that arrives after the activity is destroyed is destroyed at once and never
            // published.
            nativeAd.destroy()
        } else {
            loadedAds.add(nativeAd)
            pendingAd.value = nativeAd
        }
    }.withAdListener(AdLoadListener())
        .apply {
            withNativeAdOptions(NativeAdOptions.Builder().apply {
                setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            }.build())
        }.build()

    /** A collector started: request an ad unless one is loading or still cached. */
    fun onCollectStarted() {
        if (loading) return
        // A cached ad stays valid for one minute. With a load at t=0, a call at 30000 ms returns
        // early, while a call at 70000 ms clears the list and starts a new load. The first call
        // always loads, because the list starts empty.
        if (loadedAds.isNotEmpty() && System.currentTimeMillis() - lastLoadTime < CACHE_TIMEOUT_MS) return
        loadedAds.clear()
        loading = true
        adLoader.loadAd(AdRequest.Builder().build())
    }

    inner class AdLoadListener : AdListener() {
        override fun onAdLoaded() {
            loading = false
            lastLoadTime = System.currentTimeMillis()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Clearing the flag lets the next collection try again.
            loading = false
            logVerbose("AdMob") { "Native ad failed to load: " + error.code + " " + error.message }
        }
    }

    companion object {
        val CACHE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
