/*
 * Collects the subscription manager's plan flow, passing each value to the paywall view model's
 * license handler.
 */
package app.lifetime

import app.billing.SubscriptionManager

internal class LicenseLoader(
    private val viewModel: PaywallViewModel,
) {

    suspend fun load() {
        val licenseFlow = (viewModel.entitlementSource.manager as SubscriptionManager).plan
        licenseFlow.collect(SubscriptionCallbackAdapter(viewModel, 1))
    }
}
