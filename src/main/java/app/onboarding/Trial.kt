/*
 * Carries the trial option to purchase and the price after it, which is null when unknown.
 */
package app.onboarding

import subscription.RevenueCatOption

data class Trial(val subscriptionOffer: RevenueCatOption, val priceAfterTrial: String?)
