package app.lifetime

import analytics.Analytics
import android.content.res.Resources
import app.mvi.BaseViewModel
import customtab.CustomTabBuilder
import products.ProductsRepository
import store.EntitlementSource
import store.OfferingSource
import store.PurchaseService
import store.SubscriptionPreferencesSource
import store.TrialPreferencesSource
import subscription.NoLicense
import subscription.RevenueCatOffering
import subscription.RevenueCatOption
import subscription.RevenueCatProduct

class PaywallViewModel(
    private val productLoader: ProductsRepository,
    private val purchaseService: PurchaseService,
    private val offeringSource: OfferingSource,
    private val entitlementSource: EntitlementSource,
    private val subscriptionSource: SubscriptionPreferencesSource,
    private val analytics: Analytics,
    private val trialSource: TrialPreferencesSource,
    private val builder: CustomTabBuilder,
    private val resources: Resources,
) : BaseViewModel<PaywallState>(PaywallState(false, null, false, null, null, NoLicense, null)) {
    /**
     * All three loaders start when the model is built. loadOffering reads state.product, so it has
     * nothing to use until a product is set.
     */
    init {
        bootstrap(ProductsLoader(this))
        bootstrap(LicenseLoader(this))
        bootstrap(OfferLoader(this))
    }

    fun loadOffering() {
        val product = state.product
        val subscriptions = if (product is RevenueCatOffering) {
            val offering = product.offering
            val monthlyTrial = offering.monthly?.product?.subscriptionOptions?.freeTrial
            val yearlyTrial = offering.annual?.product?.subscriptionOptions?.freeTrial
            val yearly = offering.annual
            val monthly = offering.monthly
            val lifetime = offering.lifetime
            // Subscriptions exist only when monthly, annual and lifetime packages are all present.
            // Otherwise they stay null, which also turns off hasSubscriptions and canSubscribe.
            if (yearly != null && monthly != null && lifetime != null) {
                val yearlyMonthly = 12 * monthly.product.price.amountMicros
                // Savings of yearly over twelve monthly payments, truncated toward zero. Monthly
                // 5,000,000 and yearly 48,000,000 micros give (60,000,000 − 48,000,000) /
                // 60,000,000 × 100 = 20. The result is negative if yearly costs more.
                val discount = ((yearlyMonthly - yearly.product.price.amountMicros).toDouble() / yearlyMonthly * 100).toInt()
                SubscriptionState(
                    if (yearlyTrial != null) {
                        RevenueCatOption(yearlyTrial)
                    } else {
                        RevenueCatProduct(yearly.product)
                    },
                    yearlyTrial != null,
                    yearly.product.price.formatted,
                    resources.getString(R.string.per_year, discount.toString()),
                    if (monthlyTrial != null) {
                        RevenueCatOption(monthlyTrial)
                    } else {
                        RevenueCatProduct(monthly.product)
                    },
                    monthlyTrial != null,
                    monthly.product.price.formatted,
                    RevenueCatProduct(lifetime.product),
                    lifetime.product.price.formatted,
                )
            } else {
                null
            }
        } else if (product == null) {
            null
        } else {
            null
        }
        // Always written, so a missing or partial offering clears any earlier subscriptions to
        // null.
        setState(state.copy(subscriptions = subscriptions))
        return
    }
}
