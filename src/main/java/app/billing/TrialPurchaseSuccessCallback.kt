/*
 * Runs after a trial purchase succeeds, logging a success event and then asking the manager to
 * refresh.
 */
package app.billing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

import app.analytics.AnalyticsTracker

class TrialPurchaseSuccessCallback(val manager: SubscriptionManager) :
    (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        val event = AnalyticsEvent.RevenueCat.RESULT_TRIAL_SUCCESS
        AnalyticsTracker.logEvent(event, null)
        // The customer info passed in is ignored; the state is reloaded with the default cache
        // policy instead.
        manager.refreshCustomerInfo(false)
    }
}
