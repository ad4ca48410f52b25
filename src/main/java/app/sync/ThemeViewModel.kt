package app.sync

import androidx.lifecycle.viewModelScope
import app.billing.SubscriptionManager
import app.deeplink.Router
import app.events.ActionType
import app.theme.DarkMode
import app.theme.Palette
import base.BaseViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import settings.ThemePalettes
import settings.ThemeStore

/** The theme screen: palette (the first one free, the others with Plus), colourful bars, dark mode. */
class ChooseThemeViewModel(
    private val themeStore: ThemeStore,
    subscriptionManager: SubscriptionManager,
    private val router: Router,
) : BaseViewModel<State>(
    State(ThemePalettes.all, ThemePalettes.all.drop(1), null, false, false, null, false)
) {
    init {
        viewModelScope.launch {
            combine(themeStore.themeOptions, subscriptionManager.plusActive) { options, plus -> options to plus }
                .collect { (options, plus) ->
                    updateState(
                        currentState.copy(
                            lockedThemes = if (plus) emptyList() else ThemePalettes.all.drop(1),
                            selectedTheme = options.palette,
                            darkModeState = options.darkMode,
                        )
                    )
                }
        }
    }

    /** A locked palette opens the subscription instead. */
    fun onSelectTheme(palette: Palette) {
        if (palette in currentState.lockedThemes) return onOpenSubscription()
        themeStore.setPalette(palette)
    }

    fun onChangeColorfulTheme(colorful: Boolean) = themeStore.setContrast(colorful)

    fun onShowDarkModeBottomSheet() = updateState(currentState.copy(showDarkModeBottomSheet = true))

    fun onDismissDarkModeBottomSheet() = updateState(currentState.copy(showDarkModeBottomSheet = false))

    fun onSelectDarkMode(darkMode: DarkMode) {
        themeStore.setDarkMode(darkMode)
        onDismissDarkModeBottomSheet()
    }

    fun onOpenSubscription() {
        viewModelScope.launch { router.navigate(ActionType.Subscription) }
    }
}
