/*
 * Gives the billing subscription type a name in the subscriptions package.
 */
package subscriptions

typealias SubscriptionType = app.billing.SubscriptionType
