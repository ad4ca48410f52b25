package ads.nativead

/** Type under which the native-ad flows reach the ads manager (AdsManager). */
interface NativeAdListener
