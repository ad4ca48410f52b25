/*
 * Keeps the onboarding theme page's state. It starts with every palette, all but the first locked
 * and none chosen, then follows themeSource, which decides locks from the Plus flag and the chosen
 * palette.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.deeplink.Router
import app.events.ActionType
import app.sync.ThemeSource
import app.theme.ComposeTheme
import base.BaseViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import kotlinx.coroutines.launch
import settings.ThemePalettes
import settings.ThemeStore

/** The onboarding's theme page: the palettes, those locked without Plus (by name) and the chosen one. */
internal class ThemeViewModel(
    private val themeStore: ThemeStore,
    themeSource: ThemeSource,
    private val router: Router,
) : BaseViewModel<ThemesState>(ThemesState(ThemePalettes.all, ThemePalettes.all.drop(1).map { it.name }, null)) {

    // The collection runs for the view model's life and rewrites both the locks and the selection
    // on each emission.
    init {
        viewModelScope.launch {
            themeSource.observe().collect { (options, plus) ->
                val locked = if (plus) emptyList() else ThemePalettes.all.drop(1).map { it.name }
                // With Plus nothing is locked; without it every palette after the first is locked
                // by name.
                updateState(currentState.copy(lockedThemes = locked, selectedTheme = options.palette))
            }
        }
    }

    fun onSelectTheme(theme: ComposeTheme) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_CHANGE_THEME, AnalyticsParams(theme = theme.name))
        // The state is not updated here; selectedTheme changes only when themeSource emits again.
        themeStore.setPalette(theme)
    }

    fun onOpenSubscription() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_SUBSCRIPTION, null)
        // navigate is a suspend call, so it runs in viewModelScope.
        viewModelScope.launch { router.navigate(ActionType.Subscription) }
    }
}
