package subscription

/** What the user holds: nothing, a lifetime purchase or a subscription. SubscriptionManager.plan carries it. */
sealed interface License

/** No active "plus" entitlement. */
data object NoLicense : License

/** The "lifetime" entitlement: a one-off purchase with no plan to renew or change. */
data object UnknownLicense : License

/** A time-limited plan (monthly, yearly, promo code). */
sealed class Subscription : License

/** An active entitlement whose identifier the app doesn't know; it still counts as a subscription. */
data object UnknownSubscription : Subscription()
