package app.billing

import kotlinx.coroutines.flow.MutableStateFlow
import subscription.RevenueCatOffering

/** Holds the current RevenueCat offering (the paywall's products); null until offerings arrive. */
class PageStore {
    val flow = MutableStateFlow<RevenueCatOffering?>(null)
}
