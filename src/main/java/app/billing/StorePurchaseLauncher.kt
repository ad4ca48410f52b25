package app.billing

import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import cz.bramenex.prilazo.R
import store.OfferingSource
import subscription.RevenueCatOption
import subscription.RevenueCatProduct
import subscription.SubscriptionDetails
import ui.snackbar.SnackbarContent

/**
 * Buys an offer in the store from the attached activity. A failed purchase (not one the user
 * cancelled) leaves the plan as it was and tells the user; a finished one refreshes the plan.
 */
class StorePurchaseLauncher(private val manager: SubscriptionManager) : OfferingSource {
    override fun invoke(offer: SubscriptionDetails) {
        val activity = manager.listenerRef.get()
        if (activity == null) {
            manager.messenger.show(SnackbarContent(stringId = R.string.subscription_purchase_error))
            return
        }
        val params = when (offer) {
            is RevenueCatProduct -> PurchaseParams.Builder(activity, offer.storeProduct)
            is RevenueCatOption -> PurchaseParams.Builder(activity, offer.subscriptionOption)
        }.build()
        Purchases.sharedInstance.purchaseWith(
            params,
            onError = { error, userCancelled ->
                SubscriptionPurchaseErrorCallback(error, userCancelled)
                if (!userCancelled) manager.messenger.show(SnackbarContent(stringId = R.string.subscription_purchase_error))
            },
            onSuccess = SubscriptionPurchaseSuccessCallback(manager),
        )
    }
}
