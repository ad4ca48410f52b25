/*
 * Runs ad setup for one activity. setActivity keeps a weak reference to the activity, creates one
 * native-ad loader for each placement, fetches consent information and starts the consent request.
 * A successful update goes on to the consent form, and that form's listener may start the ads SDK.
 * A failed update sets adsReady at once. This work runs in coroutines on the IO dispatcher, under
 * a supervisor job.
 */
package app.ads

import ads.nativead.NativeAdListener
import android.app.Activity
import app.placement.Placement
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import app.util.logVerbose
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class AdsManager : NativeAdListener, CoroutineScope {
    /**
     * This is set only in setActivity, so calling requestConsent before setActivity throws because
     * the property is still uninitialized.
     */
    lateinit var consentInformation: ConsentInformation
    var activityRef: WeakReference<Activity>? = null
    var pendingValue: Any = emptyMap<Any, Any>()
    val adsReady = AtomicBoolean(false)

    /** One native-ad loader per placement, made when the activity is set. */
    val nativeAdCaches = HashMap<Placement, NativeAdLoader>()
    /**
     * Returns an empty reference when no activity is set, or after destroyAds. Callers then get
     * null from get() rather than a null reference.
     */
    val weakActivity: WeakReference<Activity> get() = activityRef ?: WeakReference(null)

    /**
     * The SupervisorJob stops one failed child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    fun requestConsent(activity: Activity) {
        val params = ConsentRequestParameters.Builder().build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                logVerbose("AdsDelegate", AdsMessage.CONSENT_INFO_UPDATED)
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(this))
            },
            { formError ->
                logVerbose("AdsDelegate", ConsentErrorMessage(ConsentErrorMessage.ConsentErrorUpdateInfo, formError))
                adsReady.set(true)
            },
        )
    }

    /** Keeps a weak reference to [activity] and asks for consent on its behalf. */
    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        Placement.entries.forEach { nativeAdCaches[it] = NativeAdLoader(activity, it) }
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        requestConsent(activity)
    }

    /** Called when the activity is destroyed: stops pending ad work and lets the activity go. */
    fun destroyAds() {
        // Only the children are cancelled, not the job, so the scope still works after a later
        // setActivity.
        coroutineContext.cancelChildren()
        activityRef = null
    }
}
