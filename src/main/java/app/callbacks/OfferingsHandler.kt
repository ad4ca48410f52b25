package app.callbacks

import app.billing.SubscriptionManager
import com.revenuecat.purchases.Offerings
import subscription.RevenueCatOffering

/**
 * Publishes the current offering to [manager]'s products; no current offering clears them.
 * [callSite] names the caller, as for CustomerInfoCallback.
 */
class OfferingsHandler(
    private val manager: SubscriptionManager,
    private val callSite: Int,
) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        manager.products.flow.value = offerings.current?.let { RevenueCatOffering(it) }
    }
}
