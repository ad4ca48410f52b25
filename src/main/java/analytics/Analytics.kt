package analytics

/** The billing state the paywall restores purchases into (SubscriptionManager). */
typealias Analytics = Lazy<app.billing.SubscriptionObserver>
