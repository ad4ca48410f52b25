/*
 * Collects the product flow from the purchase service's manager, sending each result through
 * callback id 0 to the product handler.
 */
package app.lifetime

import app.billing.SubscriptionManager

internal class ProductsLoader(
    private val viewModel: PaywallViewModel,
) {

    suspend fun load() {
        (viewModel.purchaseService.manager as SubscriptionManager).products.flow.collect(
            SubscriptionCallbackAdapter(
                viewModel,
                0
            )
        )
    }
}
