/*
 * Decides once, at creation, whether to show the lifetime dialog, and lets the UI dismiss it
 * permanently by clearing a stored flag.
 */
package app.lifetime

import androidx.core.content.edit
import app.analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.mvi.BaseViewModel
import app.events.SubscriptionHandler
import app.premium.FormatterAdapter
import app.premium.premiumFlow
import app.storage.DeviceRepository
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class LifetimeDialogViewModel(
    private val repository: SubscriptionHandler,
    private val settingsStore: DeviceRepository,
    private val billingSource: FormatterAdapter,
) : BaseViewModel<LifetimeDialogState>(
    LifetimeDialogState(false),
) {

    init {
        viewModelScope.launch {
            // Only the first premium value is read, so later changes never re-show the dialog.
            val hasPremium = billingSource.premiumFlow().first()
            // Shows only for non-premium users whose stored flag is true; a missing flag counts as
            // false.
            if (!hasPremium && settingsStore.preferences.getBoolean("KEY_SHOW_LIFETIME_DIALOG", false)) {
                AnalyticsTracker.logEvent(AnalyticsEvent.LifetimeDialog.APPEAR_LIFETIME_DIALOG, null)
                setState(state.copy(show = true))
            }
        }
    }

    fun clearLifetimeDialogFlag() {
        // Hides the dialog and persists false, so the init check skips it afterwards.
        setState(state.copy(show = false))
        settingsStore.preferences.edit {
            putBoolean("KEY_SHOW_LIFETIME_DIALOG", false)
        }
    }
}
