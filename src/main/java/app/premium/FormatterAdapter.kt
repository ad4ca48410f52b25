package app.premium

import app.billing.SubscriptionManager
import kotlinx.coroutines.flow.StateFlow

/** The premium source LifetimeDialogViewModel reads is the subscription manager. */
typealias FormatterAdapter = SubscriptionManager

/** Whether the user has Plus. */
fun FormatterAdapter.premiumFlow(): StateFlow<Boolean> = plusActive
