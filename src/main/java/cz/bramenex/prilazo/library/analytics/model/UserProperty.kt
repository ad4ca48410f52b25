/*
 * Two enum constants, Subscription and EshopCountry, with no fields or behaviour.
 */
package cz.bramenex.prilazo.library.analytics.model

enum class UserProperty {
    Subscription,
    EshopCountry,
}
