/*
 * Handles the customer info returned by a restore. It compares the plus entitlement before and
 * after, stores the new info through the manager, and reports the outcome through analytics and a
 * snackbar.
 */
package app.billing

import com.revenuecat.purchases.CustomerInfo

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

import app.analytics.AnalyticsTracker
import ui.snackbar.SnackbarContent

class RestoreCustomerInfoCallback(val manager: SubscriptionManager) :
    (CustomerInfo) -> Unit {
    override fun invoke(info: CustomerInfo) {
        // Read before applyCustomerInfo, which overwrites plusActive; reading it afterwards would
        // compare the new state with itself.
        val wasActive = manager.plusActive.value
        val plusEntitlement = info.entitlements["plus"]
        val isActive = plusEntitlement != null && plusEntitlement.isActive
        manager.applyCustomerInfo(info)
        val messenger = manager.messenger
        // If plus was already active, neither branch matches, so nothing is logged or shown
        // whatever the restore returned.
        when {
            !wasActive && isActive -> {
                val event = AnalyticsEvent.RevenueCat.RESULT_RESTORE_SUCCESS
                AnalyticsTracker.logEvent(event, null)
                messenger.show(SnackbarContent(stringId = 2131886665))
            }
            !wasActive && !isActive -> {
                val event = AnalyticsEvent.RevenueCat.RESULT_RESTORE_ERROR
                AnalyticsTracker.logEvent(event, null)
                messenger.show(SnackbarContent(stringId = 2131886664))
            }
        }
    }
}
