// Stand-in for the RevenueCat billing SDK's store models (see ../Purchases.kt): only the types the
// app names. The stand-in store sells nothing; products exist only where a test builds them.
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

/** One way to buy a subscription product (base plan or offer, e.g. a free trial). */
interface SubscriptionOption

/** A finished purchase. */
class StoreTransaction(val orderId: String?)
