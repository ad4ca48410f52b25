package app.onboarding

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.deeplink.Router
import app.events.ActionType
import base.BaseViewModel
import base.UiState
import kotlinx.coroutines.launch

/** The onboarding pages, in order. */
enum class OnboardingPage { Welcome, CountrySeletion, Theme, SubscriptionExplanation }

/** The page shown, as an index into [pages]. */
data class ViewState(val page: Int, val pages: List<OnboardingPage> = OnboardingPage.entries) : UiState {
    val isLastPage: Boolean get() = page == pages.lastIndex
}

/** Whether onboarding is still to be shown; the shell opens route Onboarding while [showOnboarding] is true. */
class OnboardingFlag(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    val showOnboarding: Boolean get() = preferences.getBoolean(KEY_SHOW_ONBOARDING, true)

    fun complete() {
        preferences.edit().putBoolean(KEY_SHOW_ONBOARDING, false).apply()
    }

    private companion object {
        const val KEY_SHOW_ONBOARDING = "KEY_SHOW_ONBOARDING"
    }
}

/** Moves through the onboarding pages; finishing or skipping stores the flag and opens the dashboard. */
class OnboardingHostViewModel(
    private val onboardingFlag: OnboardingFlag,
    private val router: Router,
) : BaseViewModel<ViewState>(ViewState(0)) {

    fun onNext() {
        if (currentState.isLastPage) completeOnboarding() else onSelectedPageChanged(currentState.page + 1)
    }

    fun onPrevious() = onSelectedPageChanged((currentState.page - 1).coerceAtLeast(0))

    fun onSkipOnboarding() = completeOnboarding()

    fun onSelectedPageChanged(page: Int) = updateState(currentState.copy(page = page))

    /** The trial is bought on the subscription screen. */
    fun onPurchaseTrial() {
        viewModelScope.launch { router.navigate(ActionType.Subscription) }
    }

    private fun completeOnboarding() {
        // The flag is stored as false before navigating to the dashboard.
        onboardingFlag.complete()
        viewModelScope.launch { router.navigate(ActionType.Dashboard) }
    }
}
