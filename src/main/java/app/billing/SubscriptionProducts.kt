package app.billing

/** The products the paywall and onboarding sell: the current RevenueCat offering. */
typealias SubscriptionProducts = subscription.RevenueCatOffering
