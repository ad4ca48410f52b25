// Stand-in for the RevenueCat billing SDK's store models (see ../Purchases.kt): only the types the
// app names. The stand-in store sells nothing, so none of them is ever produced.
package com.revenuecat.purchases.models

/** A product in the store. */
interface StoreProduct

/** One way to buy a subscription product (base plan or offer, e.g. a free trial). */
interface SubscriptionOption

/** A finished purchase. */
class StoreTransaction(val orderId: String?)
