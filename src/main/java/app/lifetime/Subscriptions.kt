/*
 * Groups yearly, monthly and lifetime offers with display prices, trial flags and yearly sale
 * text; SubscriptionState is a plain alias for it.
 */
package app.lifetime

import subscription.RevenueCatProduct
import subscription.SubscriptionDetails

data class Subscriptions(
    val yearlySubscriptionOffer: SubscriptionDetails,
    val yearlyTrial: Boolean,
    val yearlyPrice: String,
    val yearlySaleText: String,
    val monthlySubscriptionOffer: SubscriptionDetails,
    val monthlyTrial: Boolean,
    val monthlyPrice: String,
    val lifetimeSubscriptionOffer: RevenueCatProduct,
    val lifetimePrice: String,
)

typealias SubscriptionState = Subscriptions
