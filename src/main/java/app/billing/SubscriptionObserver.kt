package app.billing

/** Type under which the billing state (plan, customer info, management URL) is handed to its observers. */
interface SubscriptionObserver
