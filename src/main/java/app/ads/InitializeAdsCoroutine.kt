/*
 * Starts the Mobile Ads SDK for the activity after consent handling, with a listener that is given
 * the manager and the activity.
 */
package app.ads

import com.google.android.gms.ads.MobileAds
import cz.bramenex.prilazo.app.system.MainActivity
import app.util.logError

class InitializeAdsCoroutine(
    private val adsManager: AdsManager,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // This check only logs; initialization goes ahead either way.
        if (!adsManager.consentInformation.canRequestAds()) {
            logError("AdsDelegate", AdsMessage.CANNOT_REQUEST_ADS)
        }
        MobileAds.initialize(activity, AdsInitializationListener(adsManager, activity))
    }
}
