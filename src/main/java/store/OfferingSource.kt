package store

import subscription.SubscriptionDetails

/** Starts the store purchase of the chosen offer. */
fun interface OfferingSource {
    operator fun invoke(offer: SubscriptionDetails)
}
