/*
 * Holds the app's subscription state as state flows built from billing customer info.
 * refreshCustomerInfo asks the shared Purchases instance for customer info and offerings.
 * applyCustomerInfo, which the restore callback calls, updates the customer info, plus flag,
 * management URL and plan flows in one pass and sets an analytics user property. Each mutable flow
 * has a read-only view beside it for observers.
 */
package app.billing

import android.app.Activity
import android.net.Uri

import app.callbacks.CustomerInfoCallback
import app.callbacks.OfferingsHandler
import app.common.FormatterConfig
import subscription.License
import subscription.MonthlySubscription
import subscription.NoLicense
import subscription.PromoSubscription
import subscription.UnknownLicense
import subscription.UnknownSubscription
import subscription.YearlySubscription
import app.messaging.DispatcherHolder

import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith

import cz.bramenex.prilazo.library.analytics.model.UserProperty

import app.analytics.AnalyticsTracker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import java.lang.ref.WeakReference

class SubscriptionManager(
    val messenger: DispatcherHolder,
    val products: PageStore
) : FormatterConfig, SubscriptionObserver {

    /**
     * The flows start as null, false or NoLicense and keep those values until applyCustomerInfo
     * first runs.
     */
    val customerInfoFlow = MutableStateFlow<CustomerInfo?>(null)
    val customerInfo = customerInfoFlow.asStateFlow()

    val plusActiveFlow = MutableStateFlow(false)
    val plusActive = plusActiveFlow.asStateFlow()

    val managementUrlFlow = MutableStateFlow<Uri?>(null)
    val managementUrl = managementUrlFlow.asStateFlow()

    val planFlow = MutableStateFlow<License>(NoLicense)
    val plan = planFlow.asStateFlow()

    /**
     * The reference is weak, so holding the attached activity does not stop it from being
     * collected; attachActivity replaces it and detachActivity clears it.
     */
    var listenerRef = WeakReference<Activity>(null)

    /**
     * plusActive and plan both come from the entitlement keyed plus, so they agree after every
     * call.
     */
    fun applyCustomerInfo(info: CustomerInfo) {
        customerInfoFlow.value = info
        val entitlement = info.entitlements["plus"]
        managementUrlFlow.value = info.managementURL

        val hasPlus = entitlement != null && entitlement.isActive
        plusActiveFlow.value = hasPlus

        // The plan identifier is used before the product identifier, and matching ignores case. An
        // active entitlement with plan id Yearly and a trial period becomes YearlySubscription
        // with isTrial true. Lifetime maps to UnknownLicense, and a missing or inactive
        // entitlement gives NoLicense.
        val license: License = if (entitlement != null && entitlement.isActive) {
            val id: String = (entitlement.productPlanIdentifier ?: entitlement.productIdentifier)
            when {
                id.equals("lifetime", ignoreCase = true) -> UnknownLicense
                id.equals("promo", ignoreCase = true) -> PromoSubscription(
                    expirationDate = entitlement.expirationDate?.toInstant(),
                    isRenewing = entitlement.willRenew
                )
                id.equals("yearly", ignoreCase = true) -> YearlySubscription(
                    expirationDate = entitlement.expirationDate?.toInstant(),
                    isRenewing = entitlement.willRenew,
                    isTrial = entitlement.periodType == PeriodType.TRIAL
                )
                id.equals("monthly", ignoreCase = true) -> MonthlySubscription(
                    expirationDate = entitlement.expirationDate?.toInstant(),
                    isRenewing = entitlement.willRenew,
                    isTrial = entitlement.periodType == PeriodType.TRIAL
                )
                else -> {
                    // Any other id is recorded as a non-fatal exception but still yields
                    // UnknownSubscription, while plusActive stays true.
                    val message = "Unknown active entitlement: " + (id)
                    AnalyticsTracker.recordException(IllegalStateException(message))
                    UnknownSubscription
                }
            }
        } else NoLicense

        planFlow.value = license

        // Unlike the plan, this property is set even for an inactive entitlement; it is null only
        // when there is no plus entitlement at all.
        AnalyticsTracker.setUserProperty(UserProperty.Subscription, entitlement?.let { it.productPlanIdentifier ?: it.productIdentifier })
    }

    fun refreshCustomerInfo(force: Boolean) {
        // force bypasses the cache with FETCH_CURRENT; otherwise the library's default policy may
        // answer from the cache.
        val policy = if (force) CacheFetchPolicy.FETCH_CURRENT else CacheFetchPolicy.default()
        Purchases.sharedInstance.getCustomerInfo(policy, CustomerInfoCallback(this, 3))
        // Offerings are requested on every refresh alongside customer info, with only a success
        // handler passed.
        Purchases.sharedInstance.getOfferingsWith(onSuccess = OfferingsHandler(this, 6))
    }

    fun attachActivity(activity: Activity) {
        listenerRef = WeakReference(activity)
    }

    fun detachActivity() {
        listenerRef.clear()
    }

    /**
     * Brings the billing state up to date when the activity comes back, so a purchase finished or
     * still pending in the store shows; force as for refreshCustomerInfo.
     */
    fun launchPurchaseFlow(force: Boolean) {
        refreshCustomerInfo(force)
    }
}
