package ads.nativead

/** Gives the native-ad flows the ads manager (AdsManager) that keeps a loader per placement. */
class NativeAdCacheHolder(val adsController: NativeAdListener)
