/*
 * Wraps a RevenueCat SubscriptionOption so it can serve as SubscriptionDetails.
 */
package subscription

import com.revenuecat.purchases.models.SubscriptionOption

data class RevenueCatOption(val subscriptionOption: SubscriptionOption) : SubscriptionDetails
