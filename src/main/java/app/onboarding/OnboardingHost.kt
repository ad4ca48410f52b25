package app.onboarding

import android.content.Context

/** The onboarding pages, in order; the trial page (SubscriptionExplanation) shows only with a trial offer. */
enum class OnboardingPage { Welcome, ThemeSwitches, CountrySeletion, CloudSwitches, Theme, SubscriptionExplanation }

/** The onboarding route's state and view model, under the names the route reads. */
typealias ViewState = State
typealias OnboardingHostViewModel = OnboardingViewModel

/** The page shown, as an index into [State.pages]. */
val State.page: Int get() = selectedPage

/** Whether onboarding is still to be shown; the shell opens route Onboarding while [showOnboarding] is true. */
class OnboardingFlag(context: Context) {
    val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    val showOnboarding: Boolean get() = preferences.getBoolean(KEY_SHOW_ONBOARDING, true)

    fun complete() {
        preferences.edit().putBoolean(KEY_SHOW_ONBOARDING, false).apply()
    }

    private companion object {
        const val KEY_SHOW_ONBOARDING = "KEY_SHOW_ONBOARDING"
    }
}
