package app.callbacks

import app.analytics.AnalyticsTracker
import app.billing.PurchasesException
import app.billing.SubscriptionManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.ReceiveCustomerInfoCallback

/**
 * Hands fetched customer info to [manager]; a failed fetch is recorded and leaves the state as it
 * was. [callSite] tells the recorded errors apart.
 */
class CustomerInfoCallback(
    private val manager: SubscriptionManager,
    private val callSite: Int,
) : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) {
        manager.applyCustomerInfo(customerInfo)
    }

    override fun onError(error: PurchasesError) {
        AnalyticsTracker.log("E", "Billing", "Customer info ($callSite) failed")
        AnalyticsTracker.recordException(PurchasesException(error))
    }
}
