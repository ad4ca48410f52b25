// Stand-in for the RevenueCat billing SDK (a billing service that can't be had here): only the
// members the app calls. It keeps customer info in memory and answers unpaid: no entitlement is
// active unless a test itself sets one through Purchases.sharedInstance.customerInfo.
package com.revenuecat.purchases

import android.content.Context
import android.app.Activity
import android.net.Uri
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import java.util.Date
import java.util.UUID

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class PeriodType { NORMAL, INTRO, TRIAL, PREPAID }

enum class CacheFetchPolicy {
    CACHE_ONLY, FETCH_CURRENT, NOT_STALE_CACHED_OR_CURRENT, CACHED_OR_FETCHED;

    companion object {
        fun default() = CACHED_OR_FETCHED
    }
}

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val productIdentifier: String,
    val productPlanIdentifier: String?,
    val expirationDate: Date?,
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(
    val entitlements: EntitlementInfos = EntitlementInfos(emptyMap()),
    val managementURL: Uri? = null,
)

class PurchasesError(val code: Int, val message: String)

/** What to buy and from which activity; built from a store product or one of its options. */
class PurchaseParams private constructor(val activity: Activity, val item: Any) {
    class Builder(private val activity: Activity, private val item: Any) {
        constructor(activity: Activity, storeProduct: StoreProduct) : this(activity, storeProduct as Any)
        constructor(activity: Activity, subscriptionOption: SubscriptionOption) : this(activity, subscriptionOption as Any)

        fun build() = PurchaseParams(activity, item)
    }
}

/** A set of packages shown together on the paywall. */
class Offering(
    val identifier: String,
    val monthly: Package? = null,
    val annual: Package? = null,
    val lifetime: Package? = null,
)

/** One product of an offering (monthly, annual, lifetime). */
class Package(val identifier: String, val product: StoreProduct)

/** The offerings configured for the app; the stand-in has none, so current is null. */
class Offerings(val current: Offering?, val all: Map<String, Offering>)

interface ReceiveCustomerInfoCallback {
    fun onReceived(customerInfo: CustomerInfo)
    fun onError(error: PurchasesError)
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    val appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    /** What the store knows of this user: nothing bought, until a test's own call sets it. */
    var customerInfo = CustomerInfo()

    /** What the store offers; none unless a test sets offerings to show. */
    var offerings = Offerings(current = null, all = emptyMap())

    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo)
    }

    companion object {
        var logLevel: LogLevel = LogLevel.INFO
        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

/** Fetches the offerings: the stand-in has no store and answers with no current offering. */
fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit,
) {
    onSuccess(offerings)
}

/** There is no store here: every purchase fails and the customer info stays as it was. */
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    onError(PurchasesError(STORE_PROBLEM_ERROR, "store not available"), false)
}

/** Restores what the store knows of this user: the current (unpaid) customer info. */
fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) {
    onSuccess(customerInfo)
}

/** RevenueCat's code for "There was a problem with the store". */
const val STORE_PROBLEM_ERROR = 2
