package store

import app.billing.SubscriptionObserver

/** Hands the billing state (SubscriptionManager) to a view model. */
class SubscriptionSource(val manager: SubscriptionObserver)

typealias PurchaseService = SubscriptionSource
typealias EntitlementSource = SubscriptionSource
typealias TrialPreferencesSource = SubscriptionSource
typealias SubscriptionPreferencesSource = Lazy<SubscriptionObserver>
