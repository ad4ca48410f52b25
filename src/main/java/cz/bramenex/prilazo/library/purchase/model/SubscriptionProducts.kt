/*
 * Purchase-library name for the store offering type.
 */
package cz.bramenex.prilazo.library.purchase.model

typealias SubscriptionProducts = subscription.RevenueCatOffering
