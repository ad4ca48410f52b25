// Stand-in for the RevenueCat billing SDK (a billing service that can't be had here): only the
// members the app calls. It serves the offerings of its data file (offerings.json beside this file:
// packages, prices, free trials), keeps customer info in memory and answers unpaid: every purchase
// fails as the store isn't available, and no entitlement is active unless a test itself sets one
// through Purchases.sharedInstance.customerInfo.
package com.revenuecat.purchases

import android.content.Context
import android.app.Activity
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StandInStoreProduct
import com.revenuecat.purchases.models.StandInSubscriptionOption
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOptions
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import java.io.File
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

/** The offerings configured for the app; current is the one the paywall shows. */
class Offerings(val current: Offering?, val all: Map<String, Offering>)

/** Reads the offerings of the stand-in's data file; without the file there are none. */
internal fun readOfferings(file: File): Offerings {
    if (!file.isFile) return Offerings(current = null, all = emptyMap())
    val data = JsonParser.parseString(file.readText()).asJsonObject
    val currency = data.get("currency").asString
    fun price(product: JsonObject) = Price(product.get("price").asString, product.get("amountMicros").asLong, currency)
    fun pkg(offering: JsonObject, type: String, identifier: String): Package? {
        val product = offering.getAsJsonObject(type) ?: return null
        val id = product.get("product").asString
        // A subscription's free trial is a free phase followed by the product's own price.
        val options = product.get("freeTrial")?.let { trial ->
            SubscriptionOptions(
                if (trial.asBoolean) StandInSubscriptionOption("$id:free-trial", listOf(PricingPhase(Price(data.get("free").asString, 0, currency)), PricingPhase(price(product)))) else null
            )
        }
        return Package(identifier, StandInStoreProduct(id, price(product), options))
    }
    val all = data.getAsJsonObject("offerings").entrySet().associate { (name, value) ->
        val offering = value.asJsonObject
        name to Offering(name, pkg(offering, "monthly", "\$rc_monthly"), pkg(offering, "annual", "\$rc_annual"), pkg(offering, "lifetime", "\$rc_lifetime"))
    }
    return Offerings(current = all[data.get("current").asString], all = all)
}

interface ReceiveCustomerInfoCallback {
    fun onReceived(customerInfo: CustomerInfo)
    fun onError(error: PurchasesError)
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    val appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    /** What the store knows of this user: nothing bought, until a test's own call sets it. */
    var customerInfo = CustomerInfo()

    /** What the store offers: its data file's offerings (the system property prilazo.billing.offerings names another file). */
    var offerings = readOfferings(File(System.getProperty("prilazo.billing.offerings", "stubs/com/revenuecat/purchases/offerings.json")))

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

/** Fetches the offerings of the stand-in's data file. */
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
