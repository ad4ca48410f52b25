/*
 * Koin definitions for the paywall and promo code screens. The paywall view model is built by
 * hand: one resolved SubscriptionManager is wrapped in fresh adapters for each role, and two
 * lambdas give it a back action and a way to open links.
 */
package cz.bramenex.prilazo.app.di

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import app.billing.StorePurchaseLauncher
import app.billing.SubscriptionManager
import app.lifetime.PaywallViewModel
import app.promo.PromoViewModel
import customtab.CustomTabBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import products.ProductsRepository
import store.SubscriptionSource

/** Paywall, promo code and native ads. SubscriptionManager comes from billingModule. */
val paywallModule = module {
    viewModel {
        val manager = get<SubscriptionManager>()
        // This context is the container's Android context rather than a showing activity, hence
        // FLAG_ACTIVITY_NEW_TASK on the link intent below.
        val context = androidContext()
        // If the manager's listener is not a ComponentActivity, or is gone, the back lambda does
        // nothing. lazyOf wraps the already resolved manager, so nothing is deferred.
        PaywallViewModel(
            // Back leaves the paywall through the activity the billing state is attached to.
            productLoader = ProductsRepository { (manager.listenerRef.get() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() },
            purchaseService = SubscriptionSource(manager),
            offeringSource = StorePurchaseLauncher(manager),
            entitlementSource = SubscriptionSource(manager),
            subscriptionSource = lazyOf(manager),
            analytics = lazyOf(manager),
            trialSource = SubscriptionSource(manager),
            builder = CustomTabBuilder { url ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
            resources = context.resources,
        )
    }
    viewModel { PromoViewModel(get(), get()) }
}
