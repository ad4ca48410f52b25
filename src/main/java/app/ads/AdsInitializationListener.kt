/*
 * Sets the ads manager's adsReady flag when the Mobile Ads SDK reports that it has finished
 * starting up, and logs the name of the activity it started for.
 */
package app.ads

import android.app.Activity
import app.util.logVerbose
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Marks ads ready once the Mobile Ads SDK has started for [activity]. */
class AdsInitializationListener(
    private val adsManager: AdsManager,
    private val activity: Activity,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        logVerbose("AdsDelegate") { "Mobile Ads SDK initialized for ${activity.localClassName}." }
        adsManager.adsReady.set(true)
    }
}
