/*
 * Collects the management URL flow from the trial source's manager and copies each value into the
 * paywall view model's state.
 */
package app.lifetime

import app.billing.SubscriptionManager

internal class OfferLoader(
    private val viewModel: PaywallViewModel,
) {

    suspend fun load() {
        val offersFlow = (viewModel.trialSource.manager as SubscriptionManager).managementUrl
        offersFlow.collect { viewModel.setState(viewModel.state.copy(manageSubscriptionUrl = it)) }
    }
}
