package app.lifetime

import subscription.License
import cz.bramenex.prilazo.library.purchase.model.SubscriptionProducts
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

// callbackId 0 forwards product results, any other id forwards license updates
class SubscriptionCallbackAdapter(
    private val target: PaywallViewModel,
    private val callbackId: Int,
) : FlowCollector<Any?>,
    FunctionAdapter {
    /**
     * Any id other than 0 casts to a non-null License, so a null value throws here.
     */
    override suspend fun emit(value: Any?) {
        when (callbackId) {
            0 -> target.onProductResult(value as SubscriptionProducts?)
            else -> target.onLicenseUpdate(value as License)
        }
    }


    /**
     * The delegate identifies the target and callback for equals and hashCode.
     */
    override fun getFunctionDelegate(): Function<*> = when (callbackId) {
        0 -> target::onProductResult
        else -> target::onLicenseUpdate
    }

    // Two adapters are equal when they wrap the same function reference
    override fun equals(other: Any?) = other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    /**
     * Hashes the delegate so that it stays consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
