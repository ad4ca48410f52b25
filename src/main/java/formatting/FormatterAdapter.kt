package formatting

import app.billing.SubscriptionManager
import kotlinx.coroutines.flow.Flow

/** Hands the detail screen the subscription flag: [flow]'s source emits whether "plus" is active. */
class FormatterAdapter(private val subscriptions: SubscriptionManager) {
    class Source(val source: Flow<Boolean>)

    fun flow() = Source(subscriptions.plusActive)
}
