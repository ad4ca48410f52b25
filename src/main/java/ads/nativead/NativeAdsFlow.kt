package ads.nativead

import app.ads.AdsManager
import app.ads.NativeAdLoader
import app.analytics.AnalyticsTracker
import app.placement.Placement
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onStart

fun nativeAdFlow(
    cacheHolder: NativeAdCacheHolder,
    placement: Placement,
    isPremium: Boolean,
): Flow<NativeAd?> = when {
    // Premium users get a flow that completes without emitting, and no consent request is made.
    isPremium -> emptyFlow()
    else -> {
        val manager = cacheHolder.adsController as AdsManager

        // getAndSet clears the flag even when the activity is gone, so consent is requested at
        // most once each time the flag is set.
        if (manager.adsReady.getAndSet(false)) {
            manager.weakActivity.get()?.let { manager.requestConsent(it) }
        }

        val adUnitData = manager.nativeAdCaches[placement]

        when (adUnitData) {
            null -> {
                // A missing placement is reported, not thrown, and the caller gets an empty flow.
                AnalyticsTracker.recordException(
                    IllegalStateException("NativeAdsData is not exists for ${placement.name}")
                )
                emptyFlow()
            }
            else -> {
                // Expired: drop the oldest cached ad and publish the next one, if any.
                if (adUnitData.lastLoadTime + NativeAdLoader.CACHE_TIMEOUT_MS < System.currentTimeMillis()) {
                    val cacheList = adUnitData.loadedAds
                    cacheList.firstOrNull()?.let { oldAd ->
                        oldAd.destroy()
                        cacheList.removeAt(0)
                    }
                    // The load time resets only when another ad remains.
                    cacheList.firstOrNull()?.let { nextAd ->
                        adUnitData.pendingAd.value = nextAd
                        adUnitData.lastLoadTime = System.currentTimeMillis()
                    }
                }

                adUnitData.pendingAd.asStateFlow()
                    .onStart { adUnitData.onCollectStarted() }
            }
        }
    }
}
