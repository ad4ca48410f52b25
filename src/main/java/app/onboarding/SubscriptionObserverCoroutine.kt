package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Collects the flow of the trial source into the view model.
class SubscriptionObserverCoroutine(val viewModel: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val src = vm.trialSource
        val flow = src.observe()
        val adapted = FlowCollector(vm::onSubscriptionStatus)
        // This suspends while the trial source keeps emitting, and it runs as a separate launch
        // from the products loader.
        flow.collect(adapted)
    }
}
