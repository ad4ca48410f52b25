package app.onboarding

import app.billing.SubscriptionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Collects the subscription products and passes them to the view model.
class ProductsLoaderCoroutine(val viewModel: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val src = vm.productsSource
        val mgr = (src.source as SubscriptionManager)
        val flow = mgr.products.flow
        val adapted = FlowCollector(vm::onProductResult)
        // This suspends for as long as the products flow emits. Each emission goes to
        // onProductResult, which also recomputes the trial offer.
        flow.collect(adapted)
    }
}
