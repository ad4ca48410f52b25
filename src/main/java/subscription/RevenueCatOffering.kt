/*
 * Wraps a RevenueCat Offering, and toString labels it RevenueCat.
 */
package subscription

import com.revenuecat.purchases.Offering

data class RevenueCatOffering(val offering: Offering) {
    override fun toString(): String = "RevenueCat(offering=$offering)"
}
