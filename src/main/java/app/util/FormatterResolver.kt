package app.util

import app.billing.SubscriptionManager
import app.billing.TrialPurchaseErrorCallback
import app.billing.TrialPurchaseSuccessCallback
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import cz.bramenex.prilazo.R
import kotlinx.coroutines.flow.StateFlow
import store.OfferingSource
import store.SubscriptionSource
import subscription.RevenueCatOption
import subscription.RevenueCatProduct
import subscription.SubscriptionDetails
import ui.snackbar.SnackbarContent

/** The billing state the onboarding reads ([source], its offering) and buys the trial offer through. */
class FormatterResolver(val source: SubscriptionManager) {
    /** Buys [offer] from the attached activity; a failed purchase (not cancelled) tells the user. */
    fun purchase(offer: SubscriptionDetails) {
        val activity = source.listenerRef.get()
            ?: return source.messenger.show(SnackbarContent(stringId = R.string.subscription_purchase_error))
        val params = when (offer) {
            is RevenueCatProduct -> PurchaseParams.Builder(activity, offer.storeProduct)
            is RevenueCatOption -> PurchaseParams.Builder(activity, offer.subscriptionOption)
        }.build()
        Purchases.sharedInstance.purchaseWith(
            params,
            onError = { error, userCancelled ->
                TrialPurchaseErrorCallback(error, userCancelled)
                if (!userCancelled) source.messenger.show(SnackbarContent(stringId = R.string.subscription_purchase_error))
            },
            onSuccess = TrialPurchaseSuccessCallback(source),
        )
    }
}

/** Whether Plus is active, as the onboarding observes it. */
class FormatterAdapter(private val manager: SubscriptionManager) {
    fun observe(): StateFlow<Boolean> = manager.plusActive
}

/** The store purchase of a chosen offer. */
typealias FormatterLoader = OfferingSource

/** The billing state handed to a view model. */
typealias FormatterStore = SubscriptionSource
