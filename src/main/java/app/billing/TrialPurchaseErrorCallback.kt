/*
 * Reports a failed or cancelled trial purchase to analytics.
 */
package app.billing

import com.revenuecat.purchases.PurchasesError

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

import app.analytics.AnalyticsTracker

object TrialPurchaseErrorCallback : (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, userCancelled: Boolean) {
        // A cancellation is logged only as an event; a real failure also records the error as a
        // non-fatal exception through PurchasesException.
        if (!userCancelled) {
            val event = AnalyticsEvent.RevenueCat.RESULT_TRIAL_ERROR
            AnalyticsTracker.logEvent(event, null)
            AnalyticsTracker.recordException(PurchasesException(error))
        } else {
            val event = AnalyticsEvent.RevenueCat.RESULT_TRIAL_USER_CANCEL
            AnalyticsTracker.logEvent(event, null)
        }
    }
}
