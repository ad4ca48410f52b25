/*
 * Handles the end of the consent form. An error is logged and sets adsReady; otherwise ads SDK
 * setup is launched on the manager's scope.
 */
package app.ads

import cz.bramenex.prilazo.app.system.MainActivity
import kotlinx.coroutines.launch
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import app.util.logVerbose

class ConsentFormListener(private val adsManager: AdsManager) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            logVerbose("AdsDelegate", ConsentErrorMessage(ConsentErrorMessage.ConsentErrorLoadForm, formError))
            adsManager.adsReady.set(true)
        } else {
            // If the activity is gone or is not a MainActivity, nothing is launched and adsReady
            // keeps its current value.
            logVerbose("AdsDelegate", AdsMessage.CONSENT_FORM_LOADED)
            // With consent gathered, the ads SDK starts; its listener marks ads ready.
            (adsManager.activityRef?.get() as? MainActivity)?.let { adsManager.launch { InitializeAdsCoroutine(adsManager, it)() } }
        }
    }
}
