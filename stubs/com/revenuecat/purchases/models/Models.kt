// Stand-in for the RevenueCat billing SDK's store models (see ../Purchases.kt): only the types the
// app names. The stand-in store's products come from its data file (../offerings.json); it sells
// none of them.
package com.revenuecat.purchases.models

/** A product in the store. */
interface StoreProduct {
    val price: Price
    /** The ways to buy a subscription product; null for a one-off product. */
    val subscriptionOptions: SubscriptionOptions?
}

/** A price as the store formats it, and in micro-units of its currency. */
class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** The options of a subscription product; freeTrial is the one that starts with a free trial. */
class SubscriptionOptions(val freeTrial: SubscriptionOption?)

/** One way to buy a subscription product (base plan or offer, e.g. a free trial): its phases in order. */
interface SubscriptionOption {
    val pricingPhases: List<PricingPhase>
}

/** One phase of a subscription option; a free trial's phase costs nothing. */
class PricingPhase(val price: Price)

/** A product of the stand-in store. */
class StandInStoreProduct(
    val id: String,
    override val price: Price,
    override val subscriptionOptions: SubscriptionOptions?,
) : StoreProduct

/** An option of a stand-in subscription product. */
class StandInSubscriptionOption(val id: String, override val pricingPhases: List<PricingPhase>) : SubscriptionOption

/** A finished purchase. */
class StoreTransaction(val orderId: String?)
