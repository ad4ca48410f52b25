/*
 * Runs the paywall screen: three loaders are started with this view model, and product and license
 * results arrive through onProductResult and onLicenseUpdate. Each handler replaces the
 * PaywallState with a copy. Whenever products change, loadOffering rebuilds the SubscriptionState
 * of prices and purchase targets from a RevenueCat offering, and onPurchase later passes one of
 * those targets to offeringSource. The remaining handlers log analytics events, open the manage
 * URL, restore purchases and toggle the options sheet or the selected plan.
 */
package app.lifetime

import analytics.Analytics
import android.content.res.Resources
import app.analytics.AnalyticsTracker
import app.billing.RestoreCustomerInfoCallback
import app.billing.SubscriptionManager
import app.billing.SubscriptionType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.purchase.model.SubscriptionProducts
import app.mvi.BaseViewModel
import customtab.CustomTabBuilder
import products.ProductsRepository
import store.EntitlementSource
import store.OfferingSource
import store.PurchaseService
import store.SubscriptionPreferencesSource
import store.TrialPreferencesSource
import subscription.License
import subscription.MonthlySubscription
import subscription.NoLicense
import subscription.UnknownLicense
import subscription.YearlySubscription
import subscription.RevenueCatOffering
import subscription.RevenueCatOption
import subscription.RevenueCatProduct

class PaywallViewModel(
    val productLoader: ProductsRepository,
    val purchaseService: PurchaseService,
    val offeringSource: OfferingSource,
    val entitlementSource: EntitlementSource,
    val subscriptionSource: SubscriptionPreferencesSource,
    val analytics: Analytics,
    val trialSource: TrialPreferencesSource,
    val builder: CustomTabBuilder,
    private val resources: Resources,
) : BaseViewModel<PaywallState>(PaywallState(false, null, false, null, null, NoLicense, null)) {
    /**
     * The loaders receive this instance only after every constructor property is set; the starting
     * state has NoLicense and nothing loaded.
     */
    init {
        bootstrap(ProductsLoader(this)::load)
        bootstrap(LicenseLoader(this)::load)
        bootstrap(OfferLoader(this)::load)
    }

    /**
     * Only a RevenueCatOffering with monthly, annual and lifetime packages all present yields
     * subscriptions; any other product, or null, stores null, which keeps canSubscribe false. A
     * plan with a free-trial option is bought through that option instead of its plain product.
     */
    fun loadOffering() {
        val product = state.product
        val subscriptions = if (product is RevenueCatOffering) {
            val offering = product.offering
            val monthlyTrial = offering.monthly?.product?.subscriptionOptions?.freeTrial
            val yearlyTrial = offering.annual?.product?.subscriptionOptions?.freeTrial
            val yearly = offering.annual
            val monthly = offering.monthly
            val lifetime = offering.lifetime
            if (yearly != null && monthly != null && lifetime != null) {
                // The discount is the yearly saving against twelve monthly payments, truncated. A
                // monthly price of 5,000,000 micros gives 60,000,000, and a yearly price of
                // 48,000,000 saves 12,000,000, so 20 is formatted into per_year. A yearly price
                // above twelve months gives a negative value.
                val yearlyMonthly = 12 * monthly.product.price.amountMicros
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
        setState(state.copy(subscriptions = subscriptions))
        return
    }

    fun onProductResult(products: SubscriptionProducts?) {
        // The product is stored first because loadOffering reads it back from state.
        setState(state.copy(product = products))
        loadOffering()
    }

    fun onLicenseUpdate(license: License) {
        setState(state.copy(license = license))
    }

    /** Back on screen: fetch fresh customer info, so a purchase made meanwhile shows. */
    fun onResume() {
        (subscriptionSource.value as SubscriptionManager).refreshCustomerInfo(true)
    }

    fun onGoBack() {
        productLoader()
    }

    /**
     * Buys the selected plan. An offer is picked only when it differs from the current license;
     * an unknown (lifetime) license never gets one, and nothing happens before subscriptions load.
     */
    fun onPurchase() {
        val offerings = state.subscriptions ?: return
        val selectedType = state.subscriptionType
        val license = state.license
        // Example: Monthly selected while holding a MonthlySubscription falls through to null, so
        // nothing is bought; holding a YearlySubscription instead picks monthlySubscriptionOffer.
        val offering = when {
            license is UnknownLicense -> null
            selectedType == SubscriptionType.Monthly && license !is MonthlySubscription -> offerings.monthlySubscriptionOffer
            selectedType == SubscriptionType.Yearly && license !is YearlySubscription -> offerings.yearlySubscriptionOffer
            selectedType == SubscriptionType.LifeTime -> offerings.lifetimeSubscriptionOffer
            else -> null
        }
        if (offering != null) offeringSource(offering)
    }

    fun onManageSubscriptions() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_MANAGE_SUBSCRIPTIONS, null)
        // Logs the click before checking the URL, so the event is recorded even when nothing
        // opens.
        val url = state.manageSubscriptionUrl
        // A missing URL is recorded as an exception rather than thrown.
        if (url != null) builder(url.toString())
        else AnalyticsTracker.recordException(IllegalStateException("Manage subscription url is null"))
    }

    fun onRestorePurchases() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_RESTORE_PURCHASES, null)
        // The success callback wraps analytics.value cast to SubscriptionManager; a value of
        // another type makes this cast throw.
        Purchases.sharedInstance.restorePurchasesWith(onSuccess = RestoreCustomerInfoCallback(analytics.value as SubscriptionManager))
    }

    fun onShowOptionsBottomSheet() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_SHOW_OPTIONS, null)
        setState(state.copy(showOptionsBottomSheet = true))
    }

    fun onDismissOptionsBottomSheet() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Subscription.CLICK_HIDE_OPTIONS, null)
        setState(state.copy(showOptionsBottomSheet = false))
    }

    fun onSelectSubscriptionType(type: SubscriptionType) {
        // The view model never resets this to null, so the Monthly default in PaywallState applies
        // only until the first choice.
        setState(state.copy(selectedSubscriptionType = type))
    }
}
